/*
 * Response body for a lighting update: result code and optional message.
 */
package com.huawei.smartcampus.core.data

interface UpdateLightingDeviceResponse {
    data class Body(
        val resCode: String,
        val resMsg: String? = null
    )
}
