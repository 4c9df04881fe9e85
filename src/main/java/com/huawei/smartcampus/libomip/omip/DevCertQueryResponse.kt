/*
 * Holds a common response header and a mutable list of DevCertInfo entries, empty by default.
 */
package com.huawei.smartcampus.libomip.omip

data class DevCertQueryResponse(val commonHeader : MessageRspCommonHeader, var devCertList : MutableList<DevCertInfo> = ArrayList())
