/*
 * Gson model that holds the single data string of a paras object.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class dataDebugInfoParas(@SerializedName("data") var data:String)
