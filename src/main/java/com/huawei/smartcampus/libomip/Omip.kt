/*
 * Collects Bluetooth devices reported by discovery broadcasts: a receiver nested in Omip handles
 * each found-device event and appends that device to the shared list in BluetoothUtils.
 */
package com.huawei.smartcampus.libomip

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import timber.log.Timber

class Omip {

    private inner class DeviceReceiver : BroadcastReceiver() {
        /**
         * Broadcasts with any other action are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // 获取对应事件的Action
            val action = intent.action
            // 当找到设备时
            if (BluetoothDevice.ACTION_FOUND == action) {
                // 从Intent中提取额外数据
                val device: BluetoothDevice =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                // 将找到的设备添加到列表中
                Timber.e("device: ${device.address}")
                // Nothing is checked before adding, so a device reported twice is stored twice.
                BluetoothUtils.device_array.add(device)
            }
        }
    }
}
