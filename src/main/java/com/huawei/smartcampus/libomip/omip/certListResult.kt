/*
 * Wraps the JSON "certList" array as a list of certificate entries.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class certListResult(
    @SerializedName("certList")
    var resultList : List<certListItem>
    ) {
}
