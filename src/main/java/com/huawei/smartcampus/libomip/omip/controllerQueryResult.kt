/*
 * One controller record from a query reply; sn, model and type are declared non-null, while name,
 * mn and desc are nullable.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class controllerQueryResult(
    @SerializedName("sn")
    var sn :String,
    @SerializedName("model")
    var model :String,
    @SerializedName("type")
    var type :String,
    @SerializedName("name")
    var name :String?,
    @SerializedName("mn")
    var mn :String?,
    @SerializedName("desc")
    var desc :String?
) {
}
