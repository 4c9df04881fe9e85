/*
 * Gson maps the short JSON keys such as dt, dn and dm onto the descriptive property names below.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

/**
 * Only devSerial, devLocation and groupId are nullable, so only those three keys may be missing
 * from a response.
 */
data class extDeviceMngQueryResult(
    @SerializedName("dt")
    var devType: String,
    @SerializedName("dn")
    var devName: String,
    @SerializedName("dm")
    var devModel: String,
    @SerializedName("mn")
    var manName: String,
    @SerializedName("ds")
    var devSerial: String?,
    @SerializedName("dl")
    var devLocation: String?,
    @SerializedName("gid")
    var groupId: Int?
)
