/*
 * Data class describing one physical device, with an optional audit log.
 */
package com.huawei.smartcampus.hilinkapp.common.data

/**
 * deviceName, deviceModel, manufacturerId and deviceDesc have no defaults, so each construction
 * must supply them.
 */
data class PhysicalDevice(
    var deviceSerialNumber: String? = null,
    var deviceName: String,
    var deviceType: String? = null,
    @Suppress("PropertyName")
    var deviceModel: String,
    @Suppress("PropertyName")
    var manufacturerId: String?,
    @Suppress("PropertyName")
    var deviceDesc: String?,
    var auditLog: AuditLog? = null
)
