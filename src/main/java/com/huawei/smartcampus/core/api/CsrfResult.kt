/*
 * Reply type of DownloadService.getCsrftoken.
 */
package com.huawei.smartcampus.core.api

/**
 * Its defaults describe success with no result, and resCode "0" equals Constant.RESP_SUCCESS.
 */
data class CsrfResult(
    val resCode: String = "0",
    val resMsg: String? = "成功",
    val result: String? = null
)
