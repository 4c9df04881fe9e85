package com.huawei.smartcampus.hlinkapp.moduledevice.data

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Intent include available content for connecting device:
 *  * target route string
 *  * device's amount driver type (PLC or Wifi)
 *  * device's running state if needed
 *  * extra Intent, for Parcelable/Serializable object passing
 */
@Parcelize
data class DeviceConnectIntent(
    val destination: String,
    val projectId: String? = null,
    val controllerNumber: String? = null,
    var accessMode: Int = ACCESS_MODE_UNDEFINED, // 0：PLC 1：Wifi
    val state: Serializable? = null,
    val isSelectAccessMode: Boolean = false,
    val extraIntent: Bundle = Bundle()
) : Parcelable
