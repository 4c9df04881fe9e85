/*
 * Collects BLE scan results into a caller-supplied device list, keeping only devices that pass
 * hlinkDevice and adding each address once. Single results are filtered, recorded in both
 * bleDevices and addressSet, and then handed to the callback. Batch results go through the same
 * filter and duplicate check but do not invoke the callback.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData

import java.util.LinkedHashSet

import timber.log.Timber

class DeviceScanCallback(
    var bleDevices: MutableList<BleDeviceData>,
    private val callback: (ScanResult) -> Unit
) : ScanCallback() {
    /**
     * Holds the addresses already added, so a device that advertises repeatedly appears once in
     * bleDevices. It is never cleared, so it spans the life of this callback.
     */
    private val addressSet = LinkedHashSet<String>()

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        Timber.d("scanResult:$result")
        if (result == null || result.device == null) {
            return
        }
        if (!hlinkDevice(result)) {
            return
        }
        // The duplicate check runs before the add, so the callback fires only on the first
        // sighting of each address.
        if (addressSet.contains(result.device.address)) return
        bleDevices.add(BleDeviceData(result?.scanRecord?.deviceName,result.device))
        addressSet.add(result.device.address)
        callback(result)
    }

    // Only devices whose advertised name starts with "hlink" are accepted
    private fun hlinkDevice(result: ScanResult): Boolean {
        return result.scanRecord != null &&
            result.scanRecord?.deviceName != null &&
            result.scanRecord!!.deviceName!!.startsWith("hlink")
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
        if (results != null) {
            for (result in results) {
                if (result.device != null && hlinkDevice(result)) {
                    if (addressSet.contains(result.device.address)) continue
                    bleDevices.add(BleDeviceData(result?.scanRecord?.deviceName,result.device))
                    addressSet.add(result.device.address)
                }
            }
        }
    }

    /**
     * Failures are only logged, and bleDevices keeps whatever was found before.
     */
    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        Timber.e("scanFailed,errorCode:$errorCode")
    }
}
