/*
 * Gson-mapped query response: paras fills rspResult, and mid is an Int rather than a String.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class extDeviceMngQueryInfoRsp(
    var mid: Int,
    var errcode: Int,
    var status: String?,
    @SerializedName("paras")
    var rspResult: extDeviceMngQueryResult?
)
