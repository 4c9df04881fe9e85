/*
 * Pairs a common response header with controller entries, and the entries default to an empty
 * list.
 */
package com.huawei.smartcampus.libomip.omip

data class ControllerQueryResponse(
        val commonHeader : MessageRspCommonHeader,
        val ctrlInfoList : List<ControllerInfo> = ArrayList()
)
