/*
 * Group record in which only groupId and auditLog cannot be null.
 */
package com.huawei.smartcampus.hilinkapp.common.data

data class ControllerGroup (
    var groupId: String,
    var bluetoothModuleId: String?,
    var wifiModuleId: String?,
    var spaceInfo: String?,
    var auditLog: AuditLog )
