/*
 * Project-list page request: page number and size are required, and the name filter defaults to
 * null.
 */
package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName

/**
 * Gson serialises orderBy under the key orderby, which defaults to name.
 */
interface QueryProjectListRequest {
    /**
     * 项目列表查询请求体
     */
    data class Body(
        /*
         * 页码
         */
        val pageNumber: Int,
        /*
         * 分页大小
         */
        val pageSize: Int,
        /*
         * 项目名称
         */
        val projectName: String? = null,
        /*
         * 排序字段
         */
        @SerializedName("orderby")
        val orderBy: String = "name"
    )
}
