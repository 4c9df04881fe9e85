/*
 * Carries srv, cmd, mid, operateCode, fileName and fileType, and all of them default to empty or
 * 0.
 */
package com.huawei.smartcampus.libomip.omip

data class MngRecvFileNotice(val srv:String="",val cmd:String="",val mid:Int=0,val operateCode:String="",val fileName:String="",val fileType:String="")
