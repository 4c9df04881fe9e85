/*
 * Response payload with only a nullable file name, read from the JSON key "fileName".
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class mngrRecvResponseParas(
    @SerializedName("fileName")
    var fileName:String?
)
