/*
 * Resumes a coroutine waiting on a lamp status query with the typed status reply it receives.
 */
package com.huawei.smartcampus.hlinkapp.repository

import com.huawei.smartcampus.libomip.omip.ExtDeviceMngLightStatusResponse
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class QueryLampStatusResponseHandler(
    private val continuation: CancellableContinuation<ExtDeviceMngLightStatusResponse>,
) : Function3<Int, Int, Any, Unit> {
    override fun invoke(code: Int, subCode: Int, rsp: Any) {
        // The cast throws on any other reply type, leaving the caller suspended until cancelled.
        rsp as ExtDeviceMngLightStatusResponse
        Timber.d("queryLampStatus response $rsp")
        // code and subCode are ignored; only the reply object reaches the caller.
        continuation.resume(rsp)
    }
}
