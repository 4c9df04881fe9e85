/*
 * Notice payload with the same three Gson-mapped string fields as the block-end payload.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class mngRecvNoticeParas(
    @SerializedName("operateCode")
    var operateCode: String,
    @SerializedName("fileName")
    var fileName: String,
    @SerializedName("fileType")
    var fileType: String
)
