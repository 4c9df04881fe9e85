/*
 * Immutable record of nine certificate string fields, where only fn may be null.
 */
package com.huawei.smartcampus.libomip.omip

data class DevCertInfo(
        val ft : String,
        val fn : String?,
        val sn : String,
        val iss : String,
        val fr : String,
        val to : String,
        val su : String,
        val st : String,
        val rn : String
)
