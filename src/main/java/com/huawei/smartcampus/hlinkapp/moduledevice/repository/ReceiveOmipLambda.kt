/*
 * Waits for an OMIP reply by setting the callbacks that will resume the continuation and only then
 * handing the command to OmipService. Because both callbacks are in place before the send, a reply
 * that arrives at once still finds its handler.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * The body of [receiveOmip]: registers [ReceiveOmipResponseCallback] for the answer and
 * [ReceiveOmipWriteCallback] for the write that carries the request, then sends [sendCommand] in
 * one frame. A send that fails is only logged, so the caller's timeout ends the wait.
 */
internal class ReceiveOmipLambda(
    val repository: NearbyMessageRepository,
    val sendCommand: OmipCommand
) : (CancellableContinuation<OmipCommand?>) -> Unit {
    override fun invoke(cont: CancellableContinuation<OmipCommand?>) {
        val connectCallback = repository.bleEventCallback.connectCallback
        connectCallback.onChanged(ReceiveOmipResponseCallback(cont, this))
        connectCallback.onWriteSuccess(ReceiveOmipWriteCallback(this))
        Timber.d("SendResult ${OmipService.send(sendCommand)}")
    }
}
