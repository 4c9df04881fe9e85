/*
 * Room entity for a project cached per rent id in table HLink_Project; a row is identified by rent
 * id plus project id, and only the description may be null.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
        tableName = "HLink_Project",
        primaryKeys = ["rent_id", "project_id"]
)
data class Project(
        @ColumnInfo(name = "rent_id") val rentId: String,
        @ColumnInfo(name = "project_id") val projectId: String,
        @ColumnInfo(name = "project_name") val projectName: String,
        @ColumnInfo(name = "project_description") val projectDescription: String?
)
