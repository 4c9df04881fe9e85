/*
 * Models the download-project reply: only resCode is required, while result and resMsg default to
 * null.
 */
package com.huawei.smartcampus.core.data

interface QueryDownLoadProjectResponse {
    /**
     * 资源响应体
     */
    data class Body(
        val resCode: String,
        val result: String? = null,
        val resMsg: String? = null
    )
}
