package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.OmipCommand
import com.huawei.smartcampus.libomip.omip.OmipService

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import timber.log.Timber

/**
 * Suspends until the next connect-state change after sending the command; a write success alone
 * does not resume the caller.
 */
internal suspend fun NearbyMessageRepository.receiveOmip(sendCommand: OmipCommand) {
    suspendCancellableCoroutine<Unit> { continuation ->
        bleEventCallback.connectCallback.onChanged { _, _ ->
            // Reset the callback so it is only used once
            bleEventCallback.connectCallback.onChanged { _, _ -> }
            // The handler was swapped for a no-op first, so a second state change cannot resume
            // the continuation twice.
            continuation.resume(Unit)
        }
        bleEventCallback.connectCallback.onWriteSuccess { _, _ ->
            // Reset the callback so it is only used once
            bleEventCallback.connectCallback.onWriteSuccess { _, _ -> }
        }
        // The send result is only logged; a failed send leaves the caller waiting for a state
        // change.
        Timber.d("SendResult ${OmipService.send(sendCommand)}")
    }
}
