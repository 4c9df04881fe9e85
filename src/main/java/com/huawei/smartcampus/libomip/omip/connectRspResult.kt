/*
 * Connect result payload; the JSON "challenge" key fills the property spelled challange.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class connectRspResult(
    @SerializedName("operateCode")
    var operateCode :String?,
    @SerializedName("challenge")
    var challange :String?
) {
}
