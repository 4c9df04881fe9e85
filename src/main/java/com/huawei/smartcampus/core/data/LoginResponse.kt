/*
 * Gson models for a login reply: Body holds a response code, an optional message and a nullable
 * list of Outputs. Each Outputs pairs a retCode with one LoginResult, and SerializedName binds
 * every property to its exact JSON key.
 */
package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

interface LoginResponse {
    /**
     * Per-account login details. The nullable fields may be missing from the reply, while
     * identityID and isChangedPassword are declared non-null.
     */
    data class LoginResult(
        @SerializedName("IdentityID")
        val identityID: String,
        @SerializedName("IdentityNumber")
        val identityNumber: String?,
        @SerializedName("IsFirstLogin")
        val isFirstLogin: Boolean?,
        @SerializedName("SubjectId")
        val subjectId: String?,
        @SerializedName("passwordValidRemainDays")
        val passwordValidRemainDays: String?,
        @SerializedName("isChangedPassword")
        val isChangedPassword: Boolean,
        @SerializedName("LoginFailureTimes")
        val loginFailureTimes: Number?,
        @SerializedName("LockExpireTime")
        val lockExpireTime: Timestamp?,
    )

    data class Outputs(
        @SerializedName("loginResult")
        val loginResult: LoginResult,
        @SerializedName("retCode")
        val retCode: String,
    )

    data class Body(
        @SerializedName("result")
        val result: List<Outputs>?,
        @SerializedName("resCode")
        val resCode: String,
        @SerializedName("resMsg")
        val resMsg: String?
    )
}
