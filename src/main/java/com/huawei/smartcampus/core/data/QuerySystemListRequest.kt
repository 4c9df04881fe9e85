/*
 * Request body for a system-list query; page number and size default to 1.
 */
package com.huawei.smartcampus.core.data

interface QuerySystemListRequest {
    data class Body(
        val projectId: String,
        val controllerNumber: String,
        val pageNumber: Int = 1,
        val pageSize: Int = 1
    )
}
