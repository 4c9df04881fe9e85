/*
 * Groups the version strings and optional IomVersionInfo entries; only fwv must be non-null.
 */
package com.huawei.smartcampus.libomip.omip

data class DevVersionInfo (val fwv: String,
                           val hlv: String?,
                           val btv: String?,
                           val mov: String?,
                           val ioms: List<IomVersionInfo>?)
