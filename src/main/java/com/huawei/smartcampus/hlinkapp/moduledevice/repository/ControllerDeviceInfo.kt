/*
 * Gson maps a controller's JSON keys sn, model and type onto these three string properties of one
 * device entry.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.google.gson.annotations.SerializedName

data class ControllerDeviceInfo(
    @SerializedName("sn")
    var serialNumber: String,
    @SerializedName("model")
    var controllerModel: String,
    @SerializedName("type")
    var controllerType: String
)
