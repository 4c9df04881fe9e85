/*
 * Gson model of a certificate query response; the JSON paras object fills rspResult.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class devCertQueryRsp(var mid:String,var errcode:Int,var status:String?,@SerializedName("paras") var rspResult: certListResult?)
