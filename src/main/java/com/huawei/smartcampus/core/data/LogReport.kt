/*
 * Room row for one log file in HLINK_LogReport, keyed by log_name, holding the file's full path,
 * an optional DDC name and its time as text.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HLINK_LogReport")
data class LogReport(
    @PrimaryKey
    @ColumnInfo(name = "log_name") var logName: String,
    @ColumnInfo(name = "ddc_name") var ddcName: String?, // If ddcName is empty, it indicates the server log.
    @ColumnInfo(name = "log_fullpath") var logFullpath: String,
    @ColumnInfo(name = "log_intime") var logInTime: String
)
