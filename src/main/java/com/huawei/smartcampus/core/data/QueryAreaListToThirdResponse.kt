/*
 * Response shape for an area-list query: a body with code, message and a list of areas, where
 * every field is nullable.
 */
package com.huawei.smartcampus.core.data

import java.math.BigInteger

interface QueryAreaListToThirdResponse {
    /**
     * 报文体
     */
    data class Body (
        val code: String?,
        val data: List<Area>?,
        val message: String?,
    )

    /**
     * Each area carries its parent's id and name plus an ancestors string, and its ids are
     * BigInteger.
     */
    data class Area(
        val id: BigInteger?,
        val parentId: BigInteger?,
        val areaName: String?,
        val status: String?,
        val mapUrl: String?,
        val ancestors: String?,
        val parentName: String?,
    )
}
