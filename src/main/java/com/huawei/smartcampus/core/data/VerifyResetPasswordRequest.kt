/*
 * Bundles account, verification code, password, receiver, receiver type and a type string that are
 * sent to reset a password.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 发送验证码修改密码的request+body
 */
interface  VerifyResetPasswordRequest{
    data class Body(val account:String
                    ,val verifyCode: String,
                    val password: String,
                    val receiver: String,
                    val receiverType: String,
                    val type:String) //phone/email
}
