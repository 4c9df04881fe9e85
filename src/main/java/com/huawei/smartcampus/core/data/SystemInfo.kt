package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Identified by rentId, projectId and controllerNumber together, matching SystemDao's filters.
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
