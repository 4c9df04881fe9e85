package com.huawei.smartcampus.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * description :证书
 */
@Parcelize
data class DdcCertificate(
    var certType: String,
    var certName: String,
    var certFullpath: String,
    var certInTime: String
) :
    Parcelable
