package com.huawei.smartcampus.core.data

/**
 * 查询返回
 */
interface QueryLightingDeviceResponse {
    /**
     * 响应参数
     */
    data class Body(
        val data: List<Device>? = null,
        val resCode: String,
        val resMsg: String? = null
    )

}
