package com.huawei.smartcampus.core.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize

/**
 * description :证书
 */
@Parcelize
@Entity(tableName = "HLINK_Certificate", primaryKeys = ["cert_name"])
data class DdcCertificate(
    @ColumnInfo(name = "cert_type") var certType: String,
    @ColumnInfo(name = "cert_name") var certName: String,
    @ColumnInfo(name = "cert_fullpath") var certFullpath: String,
    @ColumnInfo(name = "cert_intime") var certInTime: String
) :
    Parcelable
