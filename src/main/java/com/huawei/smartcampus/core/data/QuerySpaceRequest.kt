/*
 * Data classes for a paged space query, where Body carries limit, start and a QueryCondition whose
 * optional fields each hold a Parameter.
 */
package com.huawei.smartcampus.core.data

interface QuerySpaceRequest {

    data class Body(
        val limit: Int,
        val start: Int,
        val condition: QueryCondition,
    )

    /**
     * Only spaceRootCode and levelCode have no null default, so every caller must pass them,
     * though null is still accepted.
     */
    data class QueryCondition(
        val id: Parameter? = null,
        val spaceRootCode: Parameter?,
        val code: Parameter? = null,
        val spaceName: Parameter? = null,
        val levelId: Parameter? = null,
        val levelCode: Parameter?,
        val pathId: Parameter? = null,
        val extId: Parameter? = null,
        val fenceRelativeId: Parameter? = null,
        val fenceTypeCode: Parameter? = null,
    )

    data class Parameter(
        val value: String? = null,
        val valueList: List<String>? = null,
        val operator: String?,
    )

}
