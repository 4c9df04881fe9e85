/*
 * Carries mid and errcode, which default to 0, plus status and fileName, which are nullable and
 * default to null.
 */
package com.huawei.smartcampus.libomip.omip

data class MngrRecvMessageResponse(val mid:Int=0,val errcode:Int=0,val status:String?=null,val fileName:String?=null)
