/*
 * Turns a management response into the result of a suspended call by resuming the waiting
 * coroutine with the response's error code.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.MngrRecvMessageResponse
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

internal class MngrResponseCallback(private val continuation: CancellableContinuation<Int?>) :
    (MngrRecvMessageResponse) -> Unit {
    /**
     * A continuation can be resumed only once, so each instance must serve one response.
     */
    override fun invoke(it: MngrRecvMessageResponse) {
        Timber.d("MngrResponse:$it")
        continuation.resume(it.errcode)
    }
}
