package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName

/**
 * 登录接口请求数据
 */
interface LoginRequest {

    /**
     * Gson field names are pinned by SerializedName, so renaming the properties keeps the wire
     * format. The account and credential default to empty, and privacy agreement defaults to true
     * unless set.
     */
    data class Body(
        // The login account is a mobile phone number or email address.
        @SerializedName("loginAccount")
        val loginAccount: String = "",
        // Login password.
        @SerializedName("credential")
        val credential: String = "",
        @SerializedName("captchaCredential")
        val captchaCredential: String? = null,
        @SerializedName("loginAccountType")
        val loginAccountType: String? = null,
        @SerializedName("isAgreePrivacyStatement")
        val isAgreePrivacyStatement: Boolean = true
    )
}
