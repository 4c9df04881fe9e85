/*
 * After a write succeeds, enables notifications 50 ms later through the repository's delay handler
 * instead of sleeping on the callback thread.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import android.bluetooth.BluetoothGattCharacteristic
import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import timber.log.Timber

internal class ReceiveOmipWriteCallback(private val parent: ReceiveOmipLambda) :
    (BleDevice, BluetoothGattCharacteristic) -> Unit {
    override fun invoke(device: BleDevice, characteristic: BluetoothGattCharacteristic) {
        Timber.d("writeDevice success: ${device.address} write character ${characteristic.uuid} succed")
        // 写成功后，延迟50ms调用设置通知
        parent.repository.delayHandler.postDelayed({
            val isNotify = BluetoothUtils.setNotification(true)
            Timber.d("device notify result: $isNotify")

            // 通知设置成功后取消写成功回调
            if (isNotify) {
                // On failure the handler stays, so the next successful write tries again.
                parent.repository.bleEventCallback.connectCallback.onWriteSuccess { _, _ -> }
            }
        }, 50)
    }
}
