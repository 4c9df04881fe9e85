/*
 * Maps one row of tb_controller_config_panel, which describes one device on a controller. Each row
 * carries the controller's number, type, mode and name, the device's type, name, model,
 * manufacturer and serial number, and the rent_id it belongs to.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is nullable with autoGenerate, so inserting with id = null lets SQLite assign the next row
 * id.
 */
@Entity(tableName = "tb_controller_config_panel")
data class ControllerConfigPanel (
    @PrimaryKey(autoGenerate = true) var id: Int?,
    @ColumnInfo(name = "controller_number") var controllerNumber: String,
    @ColumnInfo(name = "controller_type") var controllerType: String,
    @ColumnInfo(name = "controller_mode") var controllerMode: String,
    @ColumnInfo(name = "device_type") var deviceType: String,
    @ColumnInfo(name = "device_name") var deviceName: String,
    @ColumnInfo(name = "device_model") var deviceModel: String,
    @ColumnInfo(name = "device_manufacturer") var deviceManufacturer: String,
    @ColumnInfo(name = "device_sn") var deviceSerialNumber: String,
    @ColumnInfo(name = "controller_name") var controllerName: String,
    @ColumnInfo(name = "rent_id") var rentId: String
)
