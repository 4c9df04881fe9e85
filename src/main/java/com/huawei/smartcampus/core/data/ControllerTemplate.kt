package com.huawei.smartcampus.core.data

data class ControllerTemplate
(
    var rentId: String,
    var projectId: String,
    var controllerNumber: String,
    var controllerType: String,
    var wiringDiagramPath: String,
    var wiringDiagramCheckSum: String,
    var logicPath: String,
    var logicCheckSum: String,
    var configStatus:String? = null
)
{
    // No-arg constructor fills every required field with an empty string and leaves configStatus
    // null, since its default applies.
    constructor() : this("", "", "", "", "", "", "", "")
}
