package com.huawei.smartcampus.hilinkapp.common.encrypt

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.koin.java.KoinJavaComponent

/**
 * AES/CBC/PKCS5Padding encryption of the passwords the app saves.
 *
 * The key is generated with SecureRandom on first use and kept Base64 encoded in the app's
 * private preferences file [KEY_PREFERENCES]; it never leaves the device. Every message gets a
 * new random IV, and the result is Base64(iv + cipher text), so encrypting the same text twice
 * gives different strings.
 */
object AesCbcKS {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private const val KEY_ALGORITHM = "AES"

    private const val KEY_SIZE_BITS = 256

    private const val IV_SIZE_BYTES = 16

    /**
     * Kept apart from the settings preferences, so clearing settings does not lose the key.
     */
    private const val KEY_PREFERENCES = "com.huawei.smartcampus.hlinkapp.key_preferences"

    private const val KEY_NAME = "aes_cbc_key"

    private val context: Context by KoinJavaComponent.inject(Context::class.java)

    private val secureRandom = SecureRandom()

    @Volatile
    private var secretKey: SecretKey? = null

    /**
     * 加密
     *
     * @param plainText the text to encrypt
     * @return Base64 of the random IV followed by the cipher text
     */
    fun encrypt(plainText: String): String {
        val iv = ByteArray(IV_SIZE_BYTES)
        secureRandom.nextBytes(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), IvParameterSpec(iv))
        val cipherBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + cipherBytes, Base64.NO_WRAP)
    }

    /**
     * 解密
     *
     * @param cipherText a string made by [encrypt]
     * @return the original text
     * @throws IllegalArgumentException if the text is not Base64 or too short to hold an IV
     * @throws java.security.GeneralSecurityException if the text was not made with this
     * device's key or was changed
     */
    fun decrypt(cipherText: String): String {
        val data = Base64.decode(cipherText, Base64.NO_WRAP)
        require(data.size > IV_SIZE_BYTES) { "cipher text too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            getKey(),
            IvParameterSpec(data, 0, IV_SIZE_BYTES)
        )
        val plainBytes = cipher.doFinal(data, IV_SIZE_BYTES, data.size - IV_SIZE_BYTES)
        return String(plainBytes, Charsets.UTF_8)
    }

    /**
     * Loads the stored key, or makes and stores one on first use.
     */
    @Synchronized
    private fun getKey(): SecretKey {
        secretKey?.let { return it }
        val preferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
        val storedKey = preferences.getString(KEY_NAME, null)
        val key = if (storedKey.isNullOrEmpty()) {
            val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM)
            keyGenerator.init(KEY_SIZE_BITS, secureRandom)
            val newKey = keyGenerator.generateKey()
            // commit writes synchronously, so the key is on disk before any text encrypted with
            // it is saved.
            preferences.edit()
                .putString(KEY_NAME, Base64.encodeToString(newKey.encoded, Base64.NO_WRAP))
                .commit()
            newKey
        } else {
            SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), KEY_ALGORITHM)
        }
        secretKey = key
        return key
    }
}
