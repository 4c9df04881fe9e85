/*
 * Request body of lighting devices and relations; either list may be null.
 */
package com.huawei.smartcampus.core.data

interface UpdateLightingDeviceRequst {
    data class Body(
        val devices: List<Device>?,
        val relations: List<Relation>?
    )
}
