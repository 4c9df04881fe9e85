package com.huawei.smartcampus.core.data

/**
 * 查询图纸
 */
interface QueryDrawingResponse {

    /**
     * 响应参数
     */
    data class Body(
        val data: List<Data>? = null,
        val resCode: String,
        val resMsg: String? = null
    )

    /**
     * 图纸数据
     */
    data class Data(
        val drawingId: String,
        val picUrl: String,
        val spaceCode: String,
        val spaceName: String? = null
    )
}
