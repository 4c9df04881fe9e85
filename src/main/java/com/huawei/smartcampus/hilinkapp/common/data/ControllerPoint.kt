package com.huawei.smartcampus.hilinkapp.common.data

/**
 * Data class, so equals, hashCode and copy compare every property, auditLog included; two points
 * with equal fields but different audit logs are not equal. The first four fields and auditLog
 * have no default and must always be given; the rest default to null. All min, max and limit
 * values are held as String, so any numeric range check must parse them first and handle null or
 * unparsable text.
 */
data class ControllerPoint(var projectId: String,
                            var controllerNumber: String,
                            var pointName: String,
                            var ioPort: String,
                            var pointDesc: String?,
                            var deviceName: String?,
                            var cableDeviceEnd: String? = null,
                            var cableControllerEnd: String? = null,
                            var cableType: String? = null,
                            var interfaceType: String? = null,
                            var functionCode: String? = null,
                            var functionName: String? = null,
                            var functionUnit: String? = null,
                            var signalType: String? = null,
                            var inputMinVal: String? = null,
                            var inputMaxVal: String? = null,
                            var outputMinVal: String? = null,
                            var outputMaxVal: String? = null,
                            var lowerLimit: String? = null,
                            var upperLimit: String? = null,
                            var signalTypeMinVal: String? = null,
                            var signalTypeMaxVal: String? = null,
                            var measurementMinVal: String? = null,
                            var measurementMaxVal: String? = null,
                            var controllerId: String? = null,
                            var serialNumber: String? = null,
                            var defaultVal: String? = null,
                            var groupId: String? = null,
                            var auditLog: AuditLog)
