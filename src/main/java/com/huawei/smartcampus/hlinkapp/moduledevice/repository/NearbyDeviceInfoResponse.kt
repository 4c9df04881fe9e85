/*
 * Gson parses a nearby-device reply into mid, errcode, a nullable status and a nullable devinfo
 * list of ControllerDeviceInfo entries.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.google.gson.annotations.SerializedName

data class NearbyDeviceInfoResponse(
    var mid: String,
    var errcode: String,
    var status: String?,
    @SerializedName("devinfo")
    var deviceInfo: List<ControllerDeviceInfo>?
)
