/*
 * Room row in HLINK_Firmware recording a firmware file's name, type, full path and import time,
 * keyed by file name alone.
 */
package com.huawei.smartcampus.core.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
@Entity(tableName = "HLINK_Firmware", primaryKeys = ["file_name"])
data class DdcFirmware(
    @ColumnInfo(name = "file_name") var fileName: String,
    @ColumnInfo(name = "file_type") var fileType: String,
    @ColumnInfo(name = "file_fullpath") var fileFullpath: String,
    @ColumnInfo(name = "file_intime") var fileInTime: String
): Parcelable
