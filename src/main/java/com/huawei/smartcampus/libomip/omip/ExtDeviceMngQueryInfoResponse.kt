/*
 * Pairs the common response header with device bind info that may be null, so callers must handle
 * its absence.
 */
package com.huawei.smartcampus.libomip.omip

data class ExtDeviceMngQueryInfoResponse(
    val commonHeader: MessageRspCommonHeader,
    val extDevInfo: FccDeviceBindInfo?
)
