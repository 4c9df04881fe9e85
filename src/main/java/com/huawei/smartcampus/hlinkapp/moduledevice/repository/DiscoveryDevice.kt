/*
 * Sends a discovery connect request over BLE and suspends until the device answers or the send
 * fails. Before sending, two handlers go on the shared connect callback: one resumes the coroutine
 * with the response, the other enables notifications after a write succeeds. Each handler swaps
 * itself for a no-op once done, so later events are ignored.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.ble.BluetoothUtils
import com.huawei.smartcampus.libomip.omip.ConnectRecvMessageResponse
import com.huawei.smartcampus.libomip.omip.OmipService
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

internal suspend fun NearbyMessageRepository.discoveryRequest() =
        suspendCancellableCoroutine<ConnectRecvMessageResponse?> { coroutine ->
            bleEventCallback.connectCallback.onAppConnectResponse { cmdStatus ->
                Timber.d("onAppConnectResponse"+ "discovery discoveryDevice:$cmdStatus")
                // 收到应答后取消应答回调
                bleEventCallback.connectCallback.onAppConnectResponse { _ -> }
                // The handler is cleared before resuming, so a repeated response cannot resume the
                // continuation a second time, which would throw.
                coroutine.resume(cmdStatus)
            }
            // 设置写成功回调
            bleEventCallback.connectCallback.onWriteSuccess { device, _ ->
                Timber.d(
                        "writeDevice success: ${device.name} succeed CurThread1:${Thread.currentThread().name}"
                )
                // 写成功后，调用设置通知
                Thread.sleep(50)
                Timber.d("Start Notify CurThread2:${Thread.currentThread().name}")

                // This runs on the callback's own thread after the 50 ms sleep; if enabling fails,
                // the handler stays installed and tries again on the next write success.
                val isNotify = BluetoothUtils.setNotification(true)
                Timber.d("device notify result: $isNotify")

                // 通知设置成功后取消写成功回调
                if (isNotify) {
                    bleEventCallback.connectCallback.onWriteSuccess { _, _ -> }
                }
            }

            // 发送发现请求
            val sendResult = OmipService.sendConnect_Req_Discovery()
            if (!sendResult) {
                // 发送失败
                Timber.d("sendConnect_Req_Discovery sendResult: $sendResult")
                // Resuming here ends the wait; the response handler is swapped for a no-op first,
                // since a send reported failed (its frames not confirmed in time) may still be
                // answered.
                bleEventCallback.connectCallback.onAppConnectResponse { _ -> }
                coroutine.resume(null)
            }
        }
