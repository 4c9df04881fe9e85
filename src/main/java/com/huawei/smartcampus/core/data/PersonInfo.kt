package com.huawei.smartcampus.core.data

/**
 * Only userName, loginAccount and loginUrl are required; the other fields default to empty or
 * false.
 */
data class PersonInfo constructor(
        var userName: String,
        var loginAccount: String,
        var loginUrl: String,
        var phoneNumber: String?="",
        var email: String?= "",
        var logo: String?="",
        var role_label: String?="",
        var loginStatus: Boolean?=false,
        var campusName: String?="",
        var userPassword: String?="",

)
