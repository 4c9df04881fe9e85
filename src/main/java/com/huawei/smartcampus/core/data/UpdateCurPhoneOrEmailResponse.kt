/*
 * Response body with a result code and an optional message.
 */
package com.huawei.smartcampus.core.data

interface UpdateCurPhoneOrEmailResponse {
    data class Body(
        val resCode: String,
        val resMsg: String? = null
    )
}
