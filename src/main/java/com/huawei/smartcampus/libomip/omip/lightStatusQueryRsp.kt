/*
 * Gson-mapped light status response whose paras object becomes rspResult; mid is an Int.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class lightStatusQueryRsp(
    var mid: Int,
    var errcode: Int,
    var status: String?,
    @SerializedName("paras")
    var rspResult: lightStatusQueryResult?
)
