/*
 * Request body for the area query: areaId is an optional BigInteger that defaults to null.
 */
package com.huawei.smartcampus.core.data

import java.math.BigInteger

interface QueryPositionListRequest {
    /**
     * 区域查询接口请求参数
     */
    data class Body(
        val areaId: BigInteger? = null
    )
}
