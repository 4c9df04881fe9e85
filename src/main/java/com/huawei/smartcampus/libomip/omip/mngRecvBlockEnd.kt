/*
 * Gson model of a block-end message, whose payload is read from the JSON key "paras" into
 * blockEndParas.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class mngRecvBlockEnd(
    var srv: String,
    var cmd: String,
    var mid: Int,
    @SerializedName("paras")
    var blockEndParas: mngRecvBlockEndParas
)
