/*
 * Password check reply: a response code, an optional message and a list of results whose isConfirm
 * flag gives the outcome.
 */
package com.huawei.smartcampus.core.data

interface PasswordIdentifactionResponse {
    data class Body (
            val resCode: String, // 返回消息码
            val result: List<Result>, // 认证结果列表
            val resMsg: String? = null, // 消息内容
    )

    data class Result (
            val isConfirm: Boolean // 密码校验结果
    )
}
