/*
 * Holds one certificate entry, with Gson mapping short JSON keys such as "sn" onto readable
 * property names.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class certListItem(
    @SerializedName("ft")
    var fileType :String,
    @SerializedName("fn")
    var fileName :String?,
    @SerializedName("sn")
    var serialNumber :String,
    @SerializedName("is")
    var issuer :String,
    @SerializedName("fr")
    var validityFrom :String,
    @SerializedName("to")
    var validityTo :String,
    @SerializedName("su")
    var subject :String,
    @SerializedName("st")
    var status :String,
    @SerializedName("rn")
    var realName :String) {}
