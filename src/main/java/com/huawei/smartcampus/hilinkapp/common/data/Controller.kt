/*
 * Describes one controller: its serial number, type and model, maker, manufacturing details and
 * hardware version, with optional audit information.
 */
package com.huawei.smartcampus.hilinkapp.common.data

/**
 * Only the id, name and audit log may be null, and the audit log defaults to null.
 */
data class Controller(
    var id: String?,
    var controllerName: String?,
    var serialNumber: String,
    var controllerType: String,
    var controllerModel: String,
    var manufacturerId: String,
    var manufacturerName: String,
    var manufacturingYear: String,
    var manufacturingMonth: String,
    var manufacturingDate: String,
    var manufacturingSeqId: String,
    var hardwareVer: String,
    var auditLog: AuditLog? = null
) {
}
