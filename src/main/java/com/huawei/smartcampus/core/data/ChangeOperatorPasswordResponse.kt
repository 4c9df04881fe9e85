/*
 * Models the password-change reply: a result code, a list of boolean results and an optional
 * message.
 */
package com.huawei.smartcampus.core.data

interface ChangeOperatorPasswordResponse {
    data class Body(
        val resCode: String,
        val result: List<Result>,
        val resMsg: String? = null,
    )

    data class Result(
        val result: Boolean
    )
}
