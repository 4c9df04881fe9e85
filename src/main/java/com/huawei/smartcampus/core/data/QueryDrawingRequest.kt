package com.huawei.smartcampus.core.data

/**
 * 查询图纸
 */
interface QueryDrawingRequest {
    /**
     * 请求参数
     */
    data class Body(
        val condition: QueryLightingDeviceCondition
    )

    /**
     * 查询条件
     */
    data class QueryLightingDeviceCondition(
        val spaceCode: String
    )
}
