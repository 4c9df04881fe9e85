/*
 * Stores one configuration status per controller, scoped by rent_id and project_id.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The three-column key allows one row per (rent_id, project_id, controller_number);
 * insertConfigStatus's REPLACE overwrites that row.
 */
@Entity(tableName = "HLink_ControllerConfigStatus", primaryKeys = ["rent_id", "project_id", "controller_number"])
data class ControllerConfigStatus (
    @ColumnInfo(name = "rent_id") var rentId: String,
    @ColumnInfo(name = "project_id") var projectId: String,
    @ColumnInfo(name = "controller_number") var controllerNumber: String,
    @ColumnInfo(name = "config_status") var configStatus: String,
)
