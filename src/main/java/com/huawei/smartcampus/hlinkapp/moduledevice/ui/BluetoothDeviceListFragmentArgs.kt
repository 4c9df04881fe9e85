/*
 * Holds the device list's one argument, the modifySuccess flag, which toBundle writes to a Bundle
 * and fromBundle reads back, falling back to false when it is absent.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BluetoothDeviceListFragmentArgs(
        val modifySuccess: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("modifySuccess", this.modifySuccess)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BluetoothDeviceListFragmentArgs {
            bundle.classLoader = BluetoothDeviceListFragmentArgs::class.java.classLoader
            var isModifySuccess : Boolean = false
            // Only a stored value replaces the default, so an empty Bundle yields modifySuccess =
            // false.
            if (bundle.containsKey("modifySuccess")) {
                isModifySuccess = bundle.getBoolean("modifySuccess")
            }
            return BluetoothDeviceListFragmentArgs(isModifySuccess)
        }
    }
}
