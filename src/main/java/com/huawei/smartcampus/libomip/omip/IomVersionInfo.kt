/*
 * Immutable pair of two required strings with no defaults, so both must always be supplied.
 */
package com.huawei.smartcampus.libomip.omip

data class IomVersionInfo(
    val sn: String,
    val iomv: String
)
