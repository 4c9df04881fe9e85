/*
 * Lighting command request: a list of Conditions, each naming a device or group, whose lamp fields
 * default to null when not set.
 */
package com.huawei.smartcampus.core.data

interface OperateLightingDeviceRequest {
    data class Body(
        val conditions: List<Condition>,
    )

    data class Condition(
        val deviceName: String? = null,
        val groupId: String? = null,
        val lampBrightness: Float? = null,
        val lampColorTemperature: Float? = null,
        val lampSwitch: Int? = null,
    )
}
