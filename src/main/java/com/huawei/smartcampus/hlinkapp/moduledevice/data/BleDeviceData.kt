/*
 * Pairs a scanned Bluetooth device with its name, which may be null.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import android.bluetooth.BluetoothDevice

data class BleDeviceData(val deviceName: String?, val bluetoothDevice: BluetoothDevice)
