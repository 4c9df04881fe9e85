package com.huawei.smartcampus.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so these fields can be passed in an Intent or Bundle.
 */
@Parcelize
data class DdcFirmware(
    var fileName: String,
    var fileType: String,
    var fileFullpath: String,
    var fileInTime: String
): Parcelable
