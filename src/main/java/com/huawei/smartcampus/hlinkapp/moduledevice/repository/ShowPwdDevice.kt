/*
 * Sends a show-password connect request built from sha256 of the challenge followed by the
 * password, then suspends until the app-connect response arrives and returns its error code as a
 * string, or "-1" if sending fails.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.OmipService

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import timber.log.Timber

internal suspend fun NearbyMessageRepository.showPwdRequest(
    challange: String,
    showPwd: String
): String {
    return suspendCancellableCoroutine<String> { continuation ->
        bleEventCallback.connectCallback.onAppConnectResponse {
            //设置app connect response 回调，开发者可自定义
            Timber.d("onAppConnectResponseShowPwd:$it")
            bleEventCallback.connectCallback.onAppConnectResponse { _ -> }//remove新加的回调，只用一次
            // The isActive check stops a second resume if the call was cancelled or already
            // resumed.
            if (continuation.isActive) continuation.resume(it.errcode.toString())
        }
        if (!OmipService.sendConnect_Req_ShowPwd(sha256(challange + showPwd))){ //发送connect request showpwd帧
            Timber.d("showPwdDevice fail")
            continuation.resume("-1")
        }
    }
}
