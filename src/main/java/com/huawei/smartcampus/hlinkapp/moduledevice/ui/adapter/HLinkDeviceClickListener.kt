package com.huawei.smartcampus.hlinkapp.moduledevice.ui.adapter

import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData

/**
 * Click handlers of a row of the Bluetooth device list; the row's binding calls them with the row's
 * device.
 *
 * @property clickListener called when the row is tapped: connect, then check the password
 * @property connectListener called by the row's button: connect, then change the password
 */
class HLinkDeviceClickListener(
    val clickListener: (device: BleDeviceData) -> Unit,
    val connectListener: (device: BleDeviceData) -> Unit
) {
    /**
     * The row was tapped.
     */
    fun onClick(device: BleDeviceData) = clickListener(device)

    /**
     * The row's change-password button was tapped.
     */
    fun onConnect(device: BleDeviceData) = connectListener(device)
}
