/*
 * Response with a result code, optional message and result entries that each hold an occupied
 * flag.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 邮箱/手机号注册校验的response+body
 */
interface VerifyPhoneOrEmailExistResponse {
    data class Body(
            val resCode: String,
            val result: List<Result>,
            val resMsg: String? = null
    )

    data class Result(val occupied: Boolean)
}
