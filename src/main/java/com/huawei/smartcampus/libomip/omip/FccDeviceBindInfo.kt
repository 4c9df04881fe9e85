/*
 * Mutable bind record in which every field has a default, so it can be built with no arguments.
 */
package com.huawei.smartcampus.libomip.omip

data class FccDeviceBindInfo (
    var dt: String = "",
    var dn: String = "",
    var dm: String = "",
    var mn: String = "",
    var ds: String? = null,
    var dl :String? = null,
    var gid: Int? = null
)
