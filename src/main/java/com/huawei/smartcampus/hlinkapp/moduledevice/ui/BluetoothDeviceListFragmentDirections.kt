/*
 * Builds the four navigation actions that leave the Bluetooth device list, going to the controller
 * device info, connect, modify-password and set-password destinations. Only the connect action
 * carries an argument, the startScan flag. The other three are ActionOnlyNavDirections that hold
 * just a resource id.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlink.modulecontroller.R

class BluetoothDeviceListFragmentDirections private constructor() {
    /**
     * Private, so callers reach it only through the companion function. As a data class, two
     * instances with the same startScan compare equal.
     */
    private data class ActionBluetoothDeviceListFragmentToBluetoothConnectFragment(
            val startScan: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bluetoothDeviceListFragment_to_bluetoothConnectFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Uses the "startScan" key that BluetoothConnectFragmentArgs.fromBundle reads, so
            // passing true here makes the connect screen see startScan = true.
            result.putBoolean("startScan", this.startScan)
            return result
        }
    }

    companion object {
        fun actionBluetoothDeviceListFragmentToControllerDeviceInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bluetoothDeviceListFragment_to_controllerDeviceInfoFragment)

        /**
         * Defaults to false, which is the same value the connect screen reads from a Bundle that
         * lacks the key.
         */
        fun actionBluetoothDeviceListFragmentToBluetoothConnectFragment(startScan: Boolean = false): NavDirections = ActionBluetoothDeviceListFragmentToBluetoothConnectFragment(startScan)

        fun actionBluetoothDeviceListFragmentToBluetoothModifyPasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bluetoothDeviceListFragment_to_bluetoothModifyPasswordFragment)

        fun actionBluetoothDeviceListFragmentToBluetoothSetPasswordFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_bluetoothDeviceListFragment_to_bluetoothSetPasswordFragment)
    }
}
