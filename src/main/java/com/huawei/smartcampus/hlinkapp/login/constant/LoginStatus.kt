/*
 * Carries a login result as a status code string plus an optional message.
 */
package com.huawei.smartcampus.hlinkapp.login.constant

data class LoginStatus(
    val statusCode: String,
    val resMsg: String? = null
)
