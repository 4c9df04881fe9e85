/*
 * Holds a received reply's mid, error code and text fields, which default to 0 and null when not
 * supplied.
 */
package com.huawei.smartcampus.libomip.omip

data class ConnectRecvMessageResponse(
        val mid : Int = 0,        // 消息mid
        val errcode : Int = 0,     // 错误码
        val status : String? = null,
        val operateCode : String? = null,
        val challange : String? = null
)
