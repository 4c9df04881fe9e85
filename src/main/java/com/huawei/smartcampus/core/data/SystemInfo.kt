package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A controller's system: rentId, projectId and controllerNumber, matching SystemDao's filters, and
 * the system's name, as a controller has several.
 */
@Entity(tableName = "HLink_System", primaryKeys = ["rent_id", "project_id", "controller_number", "name"])
data class SystemInfo(
    @ColumnInfo(name = "rent_id") val rentId: String,
    @ColumnInfo(name = "project_id") val projectId: String,
    @ColumnInfo(name = "controller_number") val controllerNumber: String,
    val name: String,
    val description: String,
    @ColumnInfo(name = "manufacturer_id") val manufacturerId: String,
    val model: String
)
