/*
 * Gson maps the JSON keys sn and iomv onto serialNumber and iomVersion.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class iomListResult(
    @SerializedName("sn")
    var serialNumber: String,
    @SerializedName("iomv")
    var iomVersion: String
)
