/*
 * Gson model of device version details, mapped from the short JSON keys fwv, hlv, btv, mov and
 * ioms; firmwareVersion is the only non-nullable field.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class devVersionQueryResult(@SerializedName("fwv") var firmwareVersion:String,@SerializedName("hlv") var hlinkVersion:String?,
                                 @SerializedName("btv") var bleVersion:String?,@SerializedName("mov") var moduleVersion:String?,
                                 @SerializedName("ioms") var iomVersion:List<iomListResult>?)
