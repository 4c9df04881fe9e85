/*
 * Mutable status record where only dn and lct have defaults, so the other six nullable fields must
 * be passed, even as null.
 */
package com.huawei.smartcampus.libomip.omip

data class LightStatusInfo (
    var dn: String = "",
    var ls: Int?,
    var ld: Float?,
    var lct: Float? = null,
    var vt: Float?,
    var cr: Float?,
    var los: Int?,
    var da: Int?
)
