/*
 * Payload of a block-end message, with three strings whose Gson keys match their property names
 * exactly.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class mngRecvBlockEndParas(
    @SerializedName("operateCode")
    var operateCode: String,
    @SerializedName("fileName")
    var fileName: String,
    @SerializedName("fileType")
    var fileType: String
)
