/*
 * Helpers for login URL parsing, file names and checksums. The login-status flag in shared
 * preferences chooses between a fixed rent id and one parsed from the URL, and it also drives the
 * offline check. Both getService overloads get objects from one shared Koin scope and pass the
 * base URL as a parameter. checkFile hashes bytes with getDigestedString, which renders the digest
 * as lowercase hex.
 */
package com.huawei.smartcampus.core.util

import android.content.SharedPreferences
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.hilinkapp.common.constant.PreferenceKey
import java.io.File
import java.security.MessageDigest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent.getKoin
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * common util
 */
object CommonUtil {
    private const val RENT_ID_SEPARATOR = "_"

    private const val PATH_SEPARATOR = "/"

    /**
     * Resolved lazily from Koin on first access, so Koin must already be started with the named
     * preferences definition before getRentIdByMode or getOffLineStatus runs.
     */
    private val sharedPreferences by inject<SharedPreferences>(SharedPreferences::class.java,
        qualifier = named(PreferenceKey.PREFERENCES_FILE_KEY))

    /**
     * get Rent Id
     */
    fun getRentId(loginUrl: String): String {
        val index2 = loginUrl.lastIndexOf(PATH_SEPARATOR)
        if (index2 < 0) {
            return ""
        }
        val index1 = loginUrl.lastIndexOf(RENT_ID_SEPARATOR, index2)
        if (index1 < 0) {
            return ""
        }
        return loginUrl.substring(index1 + 1, index2)
    }

    /**
     * get organization id according to running mode
     */
    fun getRentIdByMode(loginUrl: String): String {
        // An unset flag counts as offline, and the fixed id is returned without looking at the
        // URL.
        if (!sharedPreferences.getBoolean(PreferenceKey.CUR_SERVER_LOGIN_STATUS, false)) {
            return "999999"
        }
        return getRentId(loginUrl)
    }

    /**
     * 是否是离线模式
     * @return offline status. if the server login status is not set, it will be true.
     */
    fun getOffLineStatus(): Boolean {
        // The inverse of the stored flag, so a flag that was never written reads as offline.
        return if (!sharedPreferences.getBoolean(PreferenceKey.CUR_SERVER_LOGIN_STATUS, false)) {
            true
        } else {
            false
        }
    }

    /**
     * parse base url
     */
    fun parseBaseUrl(loginUrl: String?): String? {
        Timber.d("parseBaseUrl begin loginUrl:$loginUrl")
        if (loginUrl != null) {
            val url = loginUrl.toHttpUrlOrNull()
            if (url != null) {
                val buf = StringBuilder()
                buf.append(url.scheme)
                buf.append(":")
                buf.append("//")
                buf.append(url.host)
                if (url.port != 80) {
                    buf.append(":" + url.port)
                }
                buf.append("/")
                return buf.toString()
            }
        }
        return null
    }

    /**
     * get service from the rent server scope
     * @param sharedPreferences The SharedPreferences.
     */
    inline fun<reified T : Any> getService(sharedPreferences: SharedPreferences): T {
        val baseUrl = sharedPreferences.getString(PreferenceKey.CUR_SERVER_BASE_URL, "")!!
        // Both overloads use the same scope id and qualifier, so repeated calls reuse one scope
        // and its scoped instances.
        val scope = getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        return scope.get<T> { parametersOf(baseUrl) }
    }

    inline fun<reified T : Any> getService(baseUrl: String): T {
        val scope = getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        return scope.get<T> { parametersOf(baseUrl) }
    }

    fun getFileNameFromPath(filePath: String): String {
        var localPath = filePath.trim()
        // A path without any slash yields an empty name, so a/b.txt gives b.txt but b.txt gives an
        // empty string.
        var index2 = localPath.lastIndexOf(PATH_SEPARATOR)
        if (index2 < 0) {
            return ""
        }

        return localPath.substring(index2 + 1)
    }

    fun getExtensionName(fileName: String): String {
        var localPath = fileName.trim()
        var index2 = localPath.lastIndexOf(".")
        // With no dot the index is -1 and the whole trimmed name is returned, so README gives
        // README.
        return localPath.substring(index2 + 1)
    }

    /**
     * 比较文件校验和
     *
     * @param file     要比较校验和的文件
     * @param checkSum 校验和
     * @return 返回文件校验和跟给定的校验和是否一致
     */
    fun checkFile(file: File, checkSum: String): Boolean {
        // Reads the whole file into memory. The comparison is case-sensitive against lowercase
        // hex.
        val digestString = getDigestedString(file.readBytes(), "SHA-256")
        return digestString == checkSum
    }

    /**
     * 计算字符串的哈希值
     *
     * @param bytes 要计算哈希值的字符串数组
     * @param algorithm 哈希算法[SHA-256、MD5、SHA-1]
     * @return 计算出的哈希值
     */
    fun getDigestedString(bytes: ByteArray, algorithm: String): String {
        val alg = MessageDigest.getInstance(algorithm)
        alg.update(bytes)
        val digestData = alg.digest()
        return toHexString(digestData)
    }

    /**
     * 将二进制数组转hex，例如：[86, 84, 74, 51] -> "56544a33"
     *
     * @param bytes 要转换的byte数组
     * @return hex16进制字符串
     */
    private fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking maps a negative byte into 0..255, so -1 becomes ff, and single digits are
            // zero-padded, so 5 becomes 05.
            val hex = Integer.toHexString((b.toInt() and 0xFF))
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }
}
