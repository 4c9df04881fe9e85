/*
 * Nests a result code, a list of verify flags and an optional message that defaults to null.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 根据手机号或邮箱账号验证账号是否存在的response+body
 */
interface VerifyAccountResponse {

    data class Body(
        val resCode: String,
        val result: List<Result>,
        val resMsg: String? = null
    )

    data class Result(
        val verify: Boolean
    )
}
