/*
 * Maps one controller I/O point to a row of the HLink_Controller_Point Room table, holding its
 * cabling, function, signal, range and limit settings as text. Room builds rows from the
 * constructor parameters and flattens the embedded auditLog's fields into the same row.
 */
package com.huawei.smartcampus.hilinkapp.common.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * A row is identified only by the four key columns together, so two points that share all four
 * collide, while changing pointName or any other column updates a row in place. No constructor
 * parameter maps to rent_id, so Room can only take that key column from the embedded auditLog's
 * fields.
 */
@Entity(
    tableName = "HLink_Controller_Point",
    primaryKeys = ["rent_id", "project_id", "controller_number", "io_port"]
)
/**
 * Ranges and limits are stored as nullable Strings, so callers must parse them and handle null or
 * blank text, and nothing here checks that a minimum is at most its maximum. pointDesc and
 * deviceName have no default and must be passed, even as null. Data-class equality compares every
 * property, auditLog included, so two points with the same key can still be unequal.
 */
data class ControllerPoint(@ColumnInfo(name = "project_id") var projectId: String,
                            @ColumnInfo(name = "controller_number") var controllerNumber: String,
                            @ColumnInfo(name = "point_name") var pointName: String,
                            @ColumnInfo(name = "io_port") var ioPort: String,
                            @ColumnInfo(name = "point_desc") var pointDesc: String?,
                            @ColumnInfo(name = "device_name") var deviceName: String?,
                            @ColumnInfo(name = "cable_device_end") var cableDeviceEnd: String? = null,
                            @ColumnInfo(name = "cable_controller_end") var cableControllerEnd: String? = null,
                            @ColumnInfo(name = "cable_type") var cableType: String? = null,
                            @ColumnInfo(name = "interface_type") var interfaceType: String? = null,
                            @ColumnInfo(name = "function_code") var functionCode: String? = null,
                            @ColumnInfo(name = "function_name") var functionName: String? = null,
                            @ColumnInfo(name = "function_unit") var functionUnit: String? = null,
                            @ColumnInfo(name = "signal_type") var signalType: String? = null,
                            @ColumnInfo(name = "input_min_val") var inputMinVal: String? = null,
                            @ColumnInfo(name = "input_max_val") var inputMaxVal: String? = null,
                            @ColumnInfo(name = "output_min_val") var outputMinVal: String? = null,
                            @ColumnInfo(name = "output_max_val") var outputMaxVal: String? = null,
                            @ColumnInfo(name = "lower_limit") var lowerLimit: String? = null,
                            @ColumnInfo(name = "upper_limit") var upperLimit: String? = null,
                            @ColumnInfo(name = "signal_type_min_val") var signalTypeMinVal: String? = null,
                            @ColumnInfo(name = "signal_type_max_val") var signalTypeMaxVal: String? = null,
                            @ColumnInfo(name = "measurement_min_val") var measurementMinVal: String? = null,
                            @ColumnInfo(name = "measurement_max_val") var measurementMaxVal: String? = null,
                            @ColumnInfo(name = "controller_id") var controllerId: String? = null,
                            @ColumnInfo(name = "serial_number") var serialNumber: String? = null,
                            @ColumnInfo(name = "default_val") var defaultVal: String? = null,
                            @ColumnInfo(name = "group_id") var groupId: String? = null,
                            @Embedded var auditLog: AuditLog)
