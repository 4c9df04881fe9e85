/*
 * Wraps a result code, an optional message and a result list whose entries each hold two boolean
 * flags.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 验证当前手机或邮箱是否正确的response+body
 */
interface VerifyCurPhoneOrEmailResponse {
    data class Body(
        val resCode: String,
        val result: List<Result>,
        val resMsg: String?=null
    )

    data class Result(
        val verifyStatus: Boolean,//true成功
        val result:Boolean//true成功，false验证码错误
    )
}
