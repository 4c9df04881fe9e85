package com.huawei.smartcampus.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * logName is the key, so inserting a report with an existing name overwrites the earlier one.
 */
@Entity(tableName = "logreports_table")
data class LogReport(
    @PrimaryKey
    var logName: String,
    var ddcName: String?, // If ddcName is empty, it indicates the server log.
    var logFullpath: String,
    var logInTime: String
)
