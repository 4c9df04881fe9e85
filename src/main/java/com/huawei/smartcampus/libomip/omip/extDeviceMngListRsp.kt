/*
 * Gson-mapped list response; the JSON paras object lands in rspResult, which stays null when
 * absent.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class extDeviceMngListRsp(
    var mid: String,
    var errcode: Int,
    var status: String?,
    @SerializedName("paras")
    var rspResult: extDeviceMngListResult?
)
