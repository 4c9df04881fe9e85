/*
 * Models the reply of the random verify-code request: a Body holding the response code, an
 * optional message and a list of Result entries.
 */
package com.huawei.smartcampus.core.data

/**
 * 获取随机校验码接口应答数据
 */
interface GetRandomVerifyCodeResponse {

    data class Body(
        val resCode: String, //System response code
        val result: List<Result>,
        val resMsg: String? = null
    )

    data class Result(
        val durationTime: Number? = null,
        val vrfCode: String? = null
    )
}
