/*
 * Turns the reply to a lamp-binding request into the result of a suspended coroutine, reduced to
 * an error-code string and a status.
 */
package com.huawei.smartcampus.hlinkapp.repository

import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class BindLampDeviceResponseHandler(
    private val continuation: CancellableContinuation<NearbyMessageResponse>,
) :
    Function3<Int, Int, Any, Unit> {
    override fun invoke(code: Int, subCode: Int, rsp: Any) {
        // Any reply that is not a MessageRspCommonHeader throws ClassCastException here, so the
        // continuation is not resumed.
        rsp as MessageRspCommonHeader
        Timber.d("bindLampDevice response $rsp")
        // Only errcode and status are used, so code and subCode have no effect on the result.
        continuation.resume(NearbyMessageResponse(rsp.errcode.toString(), rsp.status))
    }
}
