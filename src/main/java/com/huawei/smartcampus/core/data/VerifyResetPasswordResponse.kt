/*
 * Response shape for verifying a password reset: a result code, a list of boolean results and an
 * optional message.
 */
package com.huawei.smartcampus.core.data

interface VerifyResetPasswordResponse {
    data class Result(
        val result: Boolean
    )

    data class Body(
        val resCode: String,
        val result: List<Result>,
        val resMsg: String? = null
    )
}
