/*
 * Carries the lighting-device relation query reply, where data and resMsg may be null, so check
 * both before use.
 */
package com.huawei.smartcampus.core.data

/**
 * 响应结果
 */
interface QueryLightingDeviceRelationResponse {
    data class Body(
        val data: List<Relation>? = null,
        val resCode: String,
        val resMsg: String? = null
    )

}
