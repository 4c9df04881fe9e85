/*
 * Gson model of a controller query response; the JSON key devinfo fills rspResult.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class controllerQueryRspInfo(var mid:Int,var errcode:Int,var status:String?,@SerializedName("devinfo") var rspResult:List<controllerQueryResult>?)
