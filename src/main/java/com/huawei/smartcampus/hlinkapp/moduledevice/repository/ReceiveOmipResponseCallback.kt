/*
 * Waits for changed-characteristic notifications and completes a pending OMIP request when its
 * reply arrives. Each notification is decoded, and a reply is recognised by its command code
 * equalling the sent code with bit 0x80 set. On a match the change handler is cleared and the
 * coroutine resumes with the decoded command; other notifications leave it waiting.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import android.bluetooth.BluetoothGattCharacteristic
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class ReceiveOmipResponseCallback(
    private val cont: CancellableContinuation<OmipCommand?>,
    private val parent: ReceiveOmipLambda
) : (BleDevice, BluetoothGattCharacteristic) -> Unit {
    override fun invoke(device: BleDevice, characteristic: BluetoothGattCharacteristic) {
        val omipValue = OmipService.getInstance().decode(characteristic.value)
        Timber.d("sendOmipCommand:${parent.sendCommand},receive Omip Value:$omipValue")
        // 判断接收到的命令是否要发送的命令的应答
        if (null != omipValue && omipValue.cmd == (0x80 or parent.sendCommand.cmd)) {
            // 成功接收到正确的应答
            parent.repository.bleEventCallback.connectCallback.onChanged { _, _ -> }
            // Example: a sent cmd of 0x05 expects a reply cmd of 0x85; a reply of 0x05 or anything
            // else is ignored.
            cont.resume(omipValue)
            Timber.d("receive success Omip Value:$omipValue")
        }

        // 收到应答后  取消注册通知回调
        if (!cont.isActive) {
            // This also runs when the continuation was cancelled elsewhere, so the listener stops
            // decoding notifications nobody awaits.
            parent.repository.bleEventCallback.connectCallback.onChanged { _, _ -> }
        }
    }
}
