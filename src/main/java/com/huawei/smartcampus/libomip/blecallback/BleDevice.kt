/*
 * A mutable record that the BLE callbacks update as a peer's link progresses. connectState starts
 * at DISCONNECT, and connected is derived from it on each read, so the two can never disagree.
 */
package com.huawei.smartcampus.libomip.blecallback

import android.bluetooth.BluetoothDevice
import com.huawei.smartcampus.libomip.ble.BleStates

/**
 * A BLE peer as the callbacks report it: its name, its address and how far its link has got.
 *
 * Built from a name alone (as the placeholder before any connection is), the address is empty.
 */
class BleDevice(var name: String, var address: String = "") {

    /**
     * Takes the name (empty when the device advertises none) and the address of [device].
     */
    constructor(device: BluetoothDevice) : this(device.name ?: "", device.address)

    /** The last state the GATT layer reported for this device. */
    var connectState: BleStates = BleStates.DISCONNECT

    /** Whether notifications on the device's notify characteristic are switched on. */
    var enableNotification = false

    /** True only while the link is up. */
    val connected: Boolean
        get() = connectState == BleStates.CONNECTED

    /**
     * enableNotification is left out, so logs show only the name, the address and the state.
     */
    override fun toString() = "BleDevice($name, $address, $connectState)"
}
