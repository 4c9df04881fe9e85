/*
 * Generic reply carrying mid, an error code and optional status text.
 */
package com.huawei.smartcampus.libomip.omip

data class commonRecvResponse(var mid: Int, var errcode :Int, var status :String?) {
}
