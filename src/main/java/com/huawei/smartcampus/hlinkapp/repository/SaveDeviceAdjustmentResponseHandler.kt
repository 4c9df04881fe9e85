/*
 * Turns the reply to a save-device-adjustment request into a result for the waiting coroutine,
 * made of the error code as text and the status.
 */
package com.huawei.smartcampus.hlinkapp.repository

import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse
import com.huawei.smartcampus.libomip.omip.MessageRspCommonHeader
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class SaveDeviceAdjustmentResponseHandler(
    private val continuation: CancellableContinuation<NearbyMessageResponse>,
) :
    Function3<Int, Int, Any, Unit> {
    override fun invoke(code: Int, subCode: Int, rsp: Any) {
        // A reply of any other type throws here, and the continuation is left unresumed.
        rsp as MessageRspCommonHeader
        Timber.d("saveDeviceAdjustment response $rsp")
        // The numeric errcode is turned into a string; code and subCode are not passed on.
        continuation.resume(NearbyMessageResponse(rsp.errcode.toString(), rsp.status))
    }
}
