/*
 * Request body carrying an optional area id and area name, both null by default.
 */
package com.huawei.smartcampus.core.data

import java.math.BigInteger

interface QueryAreaListToThirdRequest {
    /**
     * 入参
     */
    data class Body (
        val id: BigInteger? = null,
        val areaName: String? = null,
    )
}
