/*
 * Pairs a common response header with an optional DevVersionInfo, null until set.
 */
package com.huawei.smartcampus.libomip.omip

data class DevVersionQueryResponse(val commonHeader : MessageRspCommonHeader, var devVersionInfo: DevVersionInfo? = null)
