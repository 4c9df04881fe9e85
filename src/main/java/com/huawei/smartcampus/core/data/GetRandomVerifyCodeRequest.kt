/*
 * Defines the body of a request for a random verification code sent to a receiver.
 */
package com.huawei.smartcampus.core.data

interface GetRandomVerifyCodeRequest {

    /**
     * Only receiver and receiverType are required. Every other field defaults to null.
     */
    data class Body(
        val beginTimestamp:Number? = null,
        val captchaCredential:String? = null,
        val durationTime:Number? = null,
        val receiver:String,
        val receiverType:String,
        val captchaType:String? = null,
        val sendRandomVerifyCode:Boolean? = null,
        val templateName:String? = null,
        val type:String? = null
    )
}
