/*
 * Header for response messages, where mid and errcode default to zero and status defaults to null.
 */
package com.huawei.smartcampus.libomip.omip

data class MessageRspCommonHeader(
    val mid: Int = 0,
    val errcode: Int = 0,
    val status: String? = null
)
