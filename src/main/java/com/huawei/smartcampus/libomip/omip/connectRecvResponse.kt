/*
 * Connect reply: the common reply fields plus a nullable result read from the JSON "paras" object.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class connectRecvResponse(
    var mid: Int,
    var errcode : Int,
    var status :String?,
    @SerializedName("paras")
    var rspResult : connectRspResult?) {
}
