package com.huawei.smartcampus.core.data

/**
 * Groups the space query request. Level, limit and start are required; parentCode defaults to null
 * when no parent node is given.
 */
interface QuerySpaceLampRequest {
    /**
     * 空间查询请求体
     */
    data class Body(
        // 查询条件
        val condition: QuerySpaceCondition
    )

    /**
     * Condition object
     * @property level Int  代码层级 必传
     * @property limit Int  分页大小 必传
     * @property parentCode String?  要查询子节点代码 选传
     * @property start Int 页码 必传
     */
    data class QuerySpaceCondition(
        // 代码层级
        val level: Int,
        // 分页大小
        val limit: Int,
        // 要查询子节点代码
        val parentCode: String? = null,
        // 页码
        val start: Int
    )
}
