/*
 * Moves the single startScan flag between a Bundle and a typed value, with toBundle writing it and
 * fromBundle reading it back, so the connect screen can read what its caller passed.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BluetoothConnectFragmentArgs(
        val startScan: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("startScan", this.startScan)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BluetoothConnectFragmentArgs {
            bundle.classLoader = BluetoothConnectFragmentArgs::class.java.classLoader
            var isStartScan : Boolean = false
            // Only a stored key overrides the false default, so a Bundle without "startScan" gives
            // startScan = false rather than failing.
            if (bundle.containsKey("startScan")) {
                isStartScan = bundle.getBoolean("startScan")
            }
            return BluetoothConnectFragmentArgs(isStartScan)
        }
    }
}
