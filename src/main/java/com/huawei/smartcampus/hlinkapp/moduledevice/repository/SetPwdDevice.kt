/*
 * Sends a set-password connect request to the device and suspends until the app-connect response
 * arrives, returning its error code as a string, or "-1" if the frame could not be sent.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.OmipService

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import timber.log.Timber

internal suspend fun NearbyMessageRepository.setPwdRequest(
    oldPwd: String?,
    newPwd: String
): String {
    return suspendCancellableCoroutine<String> { continuation ->
        bleEventCallback.connectCallback.onAppConnectResponse {
            //设置app connect response 回调，开发者可自定义
            Timber.d("onAppConnectResponseSetPwd:$it")
            bleEventCallback.connectCallback.onAppConnectResponse { _ -> }//remove新加的回调，只用一次
            if (continuation.isActive) continuation.resume(it.errcode.toString())
        }
        // The response handler is installed before this send, so a fast reply does not arrive
        // before anything is listening.
        if (!OmipService.sendConnect_Req_SetPwd(oldPwd, newPwd)) { //发送connect request setpwd帧
            Timber.d("setPwdDevice fail")
            continuation.resume("-1")
        }
    }
}
