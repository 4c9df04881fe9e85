/*
 * Carries an optional server address to the server-setting screen through navigation, and converts
 * it to and from a Bundle under the key "serverAddress". toBundle checks at run time which
 * interface ServerAddress implements and stores it with putParcelable or putSerializable.
 * fromBundle reads the same key back.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class SettingServerFragmentArgs(
    val serverAddress: com.huawei.smartcampus.core.data.ServerAddress? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If ServerAddress implements neither interface, no key is written, so fromBundle later
        // returns a null address.
        if (Parcelable::class.java.isAssignableFrom(com.huawei.smartcampus.core.data.ServerAddress::class.java)) {
            result.putParcelable("serverAddress", this.serverAddress as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(com.huawei.smartcampus.core.data.ServerAddress::class.java)) {
            result.putSerializable("serverAddress", this.serverAddress as java.io.Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingServerFragmentArgs {
            // Sets the bundle's class loader so the stored ServerAddress can be restored with this
            // app's classes.
            bundle.classLoader = SettingServerFragmentArgs::class.java.classLoader
            val __serverAddress : com.huawei.smartcampus.core.data.ServerAddress?
            if (bundle.containsKey("serverAddress")) {
                if (Parcelable::class.java.isAssignableFrom(com.huawei.smartcampus.core.data.ServerAddress::class.java)
                    || java.io.Serializable::class.java.isAssignableFrom(com.huawei.smartcampus.core.data.ServerAddress::class.java)) {
                    __serverAddress = bundle.get("serverAddress") as com.huawei.smartcampus.core.data.ServerAddress?
                } else {
                    throw UnsupportedOperationException(com.huawei.smartcampus.core.data.ServerAddress::class.java.name + " must implement " + "Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is treated as no address, matching the constructor's null default.
                __serverAddress = null
            }
            return SettingServerFragmentArgs(__serverAddress)
        }
    }
}
