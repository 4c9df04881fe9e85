/*
 * Gson model of a response in which status and the "paras" payload are nullable, so a reply
 * without them still maps.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class mngrRecvResponse(
    var mid: Int,
    var errcode: Int,
    var status: String?,
    @SerializedName("paras")
    var rspResult:mngrRecvResponseParas?
)
