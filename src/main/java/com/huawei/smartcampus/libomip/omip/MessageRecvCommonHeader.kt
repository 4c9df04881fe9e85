/*
 * Header for received messages, where srv and cmd default to empty strings and mid defaults to
 * zero.
 */
package com.huawei.smartcampus.libomip.omip

data class MessageRecvCommonHeader(
    val srv: String = "",
    val cmd: String = "",
    val mid: Int = 0
)
