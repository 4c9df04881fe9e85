/*
 * Builds the navigation actions that leave the Bluetooth connect screen: one with no arguments to
 * the discover-failure destination, and one that carries a modifySuccess flag to the device list.
 * Callers reach both only through the companion functions, because the constructor and the
 * argument-holding class are private.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlink.modulecontroller.R

class BluetoothConnectFragmentDirections private constructor() {
    private data class ActionBluetoothConnectFragmentToBluetoothDeviceListFragment(
            val modifySuccess: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bluetoothConnectFragment_to_bluetoothDeviceListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under "modifySuccess", the key that
            // BluetoothDeviceListFragmentArgs.fromBundle looks up, so a true passed here arrives
            // there as true.
            result.putBoolean("modifySuccess", this.modifySuccess)
            return result
        }
    }

    companion object {
        fun actionBluetoothConnectFragmentToBluetoothDiscoverFailureFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bluetoothConnectFragment_to_bluetoothDiscoverFailureFragment)

        fun actionBluetoothConnectFragmentToBluetoothDeviceListFragment(modifySuccess: Boolean = false): NavDirections = ActionBluetoothConnectFragmentToBluetoothDeviceListFragment(modifySuccess)
    }
}
