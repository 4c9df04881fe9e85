/*
 * Couples a received message header with its payload string, which defaults to empty when no data
 * is given.
 */
package com.huawei.smartcampus.libomip.omip

data class MessageBlockData(
    val header: MessageRecvCommonHeader,
    val data: String = ""
)
