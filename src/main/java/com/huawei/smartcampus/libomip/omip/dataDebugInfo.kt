/*
 * Gson model of a message whose JSON paras object is read into result.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class dataDebugInfo (var srv:String, var cmd:String, var mid:Int, @SerializedName("paras") var result:dataDebugInfoParas)
