/*
 * Gson maps each status key to the same-named property; only dn is non-nullable, ls, los and da
 * hold integers, and the rest are floats.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class lightStatusQueryResult(
    @SerializedName("dn")
    var dn: String,
    @SerializedName("ls")
    var ls: Int?,

    @SerializedName("ld")
    var ld: Float?,

    @SerializedName("lct")
    var lct: Float?,
    @SerializedName("vt")
    var vt: Float?,
    @SerializedName("cr")
    var cr: Float?,

    @SerializedName("los")
    var los: Int?,

    @SerializedName("da")
    var da: Int?
)
