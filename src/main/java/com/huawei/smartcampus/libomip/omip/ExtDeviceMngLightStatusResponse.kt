/*
 * Pairs a common response header with a LightStatusInfo that may be null.
 */
package com.huawei.smartcampus.libomip.omip

data class ExtDeviceMngLightStatusResponse(val commonHeader: MessageRspCommonHeader, val lightStatInfo : LightStatusInfo?)
