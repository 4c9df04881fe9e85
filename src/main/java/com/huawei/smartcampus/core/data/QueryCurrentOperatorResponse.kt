/*
 * Holds the Gson-mapped types for a response that lists current operators: Body wraps a list of
 * Outputs, each with a count and an optional list of Operator entries, and each Operator nests its
 * Role and LoginAccount lists.
 */
package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Serves only as a namespace for the nested data classes and declares no members of its own.
 */
interface QueryCurrentOperatorResponse {
    /**
     * Gson fills these fields by reflection without calling the Kotlin constructor, so a non-null
     * type such as resCode can still hold null when the JSON omits the key.
     */
    data class Body(
        @SerializedName("result") val result: List<Outputs>,
        @SerializedName("resCode") val resCode: String,
        @SerializedName("resMsg") val resMsg: String?
    )

    data class Outputs(
        @SerializedName("count") val count: Int,
        @SerializedName("operators") val operators: List<Operator>?
    )

    /**
     * The Date fields are parsed with the date format of the Gson instance in use. loginFailTimes
     * is typed as Number, so callers must convert it explicitly.
     */
    data class Operator(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("nickName") val nickName: String?,
        @SerializedName("logo") val logo: String?,
        @SerializedName("status") val status: String,
        @SerializedName("phoneNumber") val phoneNumber: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("subjectId") val subjectId: String?,
        @SerializedName("subjectType") val subjectType: String,
        @SerializedName("lastLoginSuccessTime") val lastLoginSuccessTime: Date?,
        @SerializedName("lastLoginFailTime") val lastLoginFailTime: Date?,
        @SerializedName("activatedTime") val activatedTime: Date?,
        @SerializedName("isOnline") val isOnline: Boolean,
        @SerializedName("lockedTime") val lockedTime: Date?,
        @SerializedName("loginFailTimes") val loginFailTimes: Number?,
        @SerializedName("roles") val roles: List<Role>?,
        @SerializedName("loginAccounts") val loginAccounts: List<LoginAccount>?,
        @SerializedName("portalUserId") val portalUserId: String,
        @SerializedName("identityId") val identityId: String,
        @SerializedName("employeeNo") val employeeNo: String?,
        @SerializedName("phoneIsCertified") val phoneIsCertified: String?,
        @SerializedName("emailIsCertified") val emailIsCertified: String?
    )

    data class Role(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("label") val label: String?
    )

    /**
     * Every field is nullable, so a partly filled account entry still deserializes.
     */
    data class LoginAccount(
        @SerializedName("id") val id: String?,
        @SerializedName("loginAccount") val loginAccount: String?,
        @SerializedName("loginAccountType") val loginAccountType: String?
    )
}
