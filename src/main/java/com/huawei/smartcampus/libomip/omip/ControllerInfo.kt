package com.huawei.smartcampus.libomip.omip

/**
 * 设备信息，对应json的ctrlInfo
 */
data class ControllerInfo(
        // 设备ID，设备在平台被添加时唯一确定的标识
        var sn : String = "",
        var model : String,
        var type : String,
        var name : String? = null,
        var mn : String? = null,
        var desc : String? = null
)
