/*
 * Body of a phone-or-email change request; password and type default to null.
 */
package com.huawei.smartcampus.core.data

interface UpdateCurPhoneOrEmailRequest {
    data class Body(
        val inputCode: String,
        val password: String? = null,
        val receiver: String,
        val receiverType: String,
        val type: String? = null
    )
}
