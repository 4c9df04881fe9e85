/*
 * Records a device's firmware: sn and version are required, while the type may be null.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

data class DdcFirmwareInfo(
    /**设备sn号*/
    var sn: String,
    /**固件类型*/
    var type:String?,
    /**版本号*/
    var version: String
)
