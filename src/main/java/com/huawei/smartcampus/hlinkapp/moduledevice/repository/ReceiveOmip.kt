package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.libomip.omip.OmipCommand

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the command in one frame and suspends until the device answers it; see
 * [ReceiveOmipLambda].
 */
internal suspend fun NearbyMessageRepository.receiveOmip(sendCommand: OmipCommand): OmipCommand? =
    suspendCancellableCoroutine(ReceiveOmipLambda(this, sendCommand))
