/*
 * Pairs a common response header with a count, an end flag and ExtDeviceListInx entries.
 */
package com.huawei.smartcampus.libomip.omip

/**
 * num is not derived from devlist's size, and isEnd is a string defaulting to "true".
 */
data class ExtDeviceMngListResponse(val commonHeader : MessageRspCommonHeader,
                                    val num: Int = 0,
                                    val isEnd: String = "true",
                                    var devlist: MutableList<ExtDeviceListInx> = ArrayList())
