/*
 * Room entity for table location, holding nullable text place fields and a groupId, with
 * AuditLog's fields embedded as extra columns in the same row.
 */
package com.huawei.smartcampus.hilinkapp.common.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "location")
data class Location(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var nation: String?,
    var province: String?,
    var city: String?,
    var park_code: String?,
    var area: String?,
    var park: String?,
    var building: String?,
    var floor: String?,
    var room: String?,
    var desc: String?,
    var groupId: String?,
    @Embedded var auditLog: AuditLog
)
