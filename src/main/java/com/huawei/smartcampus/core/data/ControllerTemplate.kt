/*
 * Room row in table HLink_ControllerTemplate giving one controller's type plus paths and checksums
 * for its wiring diagram and logic files; configStatus is ignored by Room and lives only in
 * memory.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

/**
 * A row is keyed by rent, project and controller number together, so one controller number can
 * repeat across rents or projects.
 */
@Entity(tableName = "HLink_ControllerTemplate", primaryKeys = ["rent_id", "project_id", "controller_number"])
data class ControllerTemplate
(
    @ColumnInfo(name = "rent_id") var rentId: String,
    @ColumnInfo(name = "project_id") var projectId: String,
    @ColumnInfo(name = "controller_number") var controllerNumber: String,
    @ColumnInfo(name = "controller_type") var controllerType: String,
    @ColumnInfo(name = "wiring_diagram_path") var wiringDiagramPath: String,
    @ColumnInfo(name = "wiring_diagram_check_sum") var wiringDiagramCheckSum: String,
    @ColumnInfo(name = "logic_path") var logicPath: String,
    @ColumnInfo(name = "logic_check_sum") var logicCheckSum: String,
    @Ignore var configStatus:String? = null
)
{
    // No-arg form: every stored column becomes an empty string and configStatus stays null.
    constructor() : this("", "", "", "", "", "", "", "")
}
