/*
 * Project ID plus the page number and size for one paged request.
 */
package com.huawei.smartcampus.core.data

data class QueryProjectControllerTemplateRequest(
    /*
     * 项目ID
     */
    val projectId: String,
    /*
     * 页码
     */
    val pageNumber: Int,
    /*
     * 分页大小
     */
    val pageSize: Int
)
