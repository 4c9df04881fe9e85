/*
 * Describes a controller where only ctrlSn is required; its name and three version strings may be
 * null.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

data class DdcControllerOther(
    var ctrlSn: String,
    var ctrlName: String?,
    var bleVersion: String?,
    var moduleVersion: String?,
    var sdkVersion: String?
)
