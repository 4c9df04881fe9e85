/*
 * Carries an entered code plus receiver type and type strings for verification.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 验证当前手机或邮箱是否正确的request+body
 */
interface VerifyCurPhoneOrEmailRequest {
    data class Body(
        val inputCode: String,
        val receiverType: String,
        val type: String
    )
}
