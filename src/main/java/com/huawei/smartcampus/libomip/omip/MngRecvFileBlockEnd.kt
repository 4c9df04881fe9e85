/*
 * Carries srv, cmd, mid and fileName, and every field defaults to empty or 0.
 */
package com.huawei.smartcampus.libomip.omip

data class MngRecvFileBlockEnd(val srv:String="",val cmd:String="",val mid:Int=0,val fileName:String="")
