package com.huawei.smartcampus.core.data

import androidx.room.Entity
import androidx.room.Index

/**
 * Rows are unique per rentId and projectId pair; the same projectId may repeat under another
 * rentId.
 */
@Entity(
        tableName = "project",
        primaryKeys = ["rentId", "projectId"],
        indices = [Index(value = ["projectName"])]
)
data class Project(
        val rentId: String,
        val projectId: String,
        val projectName: String,
        val projectDescription: String?
)
