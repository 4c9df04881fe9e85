package com.huawei.smartcampus.core.data

/**
 * 查询设备列表
 */
interface QueryLightingDeviceRequest {

    /**
     * 请求参数
     */
    data class Body(
        val condition: Condition
    )

    /**
     * 查询条件
     */
    data class Condition(
        val drawingId: String,// 图纸id
        val spaceCode: String? = null
    )
}
