/*
 * Holds a user name, password and optional handle, which Gson maps to the JSON keys named in
 * @SerializedName.
 */
package com.huawei.smartcampus.hlinkapp.util

import com.google.gson.annotations.SerializedName

data class AccountAsset(
    @SerializedName("BatchAsset")
    var userName:String, /* 用户名 */
    @SerializedName("AEADAsset")
    var userPassword:String, /* 用户密码 */
    @SerializedName("AssetHandle")
    val assetHandle :String? = null /* 保险箱句柄 */
)
