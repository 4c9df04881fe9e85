/*
 * Received-message header; its JSON keys match property names directly, since none are renamed.
 */
package com.huawei.smartcampus.libomip.omip

data class commonRecvHeader(var srv :String, var cmd :String, var mid :Int) {
}
