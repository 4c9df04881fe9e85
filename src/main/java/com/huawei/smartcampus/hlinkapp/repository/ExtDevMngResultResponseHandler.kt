/*
 * Hands the reply to a lamp device-management request, unchanged, to the coroutine waiting on the
 * continuation.
 */
package com.huawei.smartcampus.hlinkapp.repository

import com.huawei.smartcampus.libomip.omip.ExtDeviceMngListResponse
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class ExtDevMngResultResponseHandler(
    private val continuation: CancellableContinuation<ExtDeviceMngListResponse>,
) : Function3<Int, Int, Any, Unit> {
    override fun invoke(code: Int, subCode: Int, rsp: Any) {
        // A reply of any other type throws here, before anything is logged or resumed.
        rsp as ExtDeviceMngListResponse
        Timber.d("LampDeviceManagement response $rsp")
        // Resuming twice throws, so each handler serves a single request.
        continuation.resume(rsp)
    }
}
