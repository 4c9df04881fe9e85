/*
 * Room entity holding one user's profile and login state, stored in table HLink_PersonInfo, where
 * the same account can appear once for each login address.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row is identified by account plus login address together. Each nullable profile field defaults
 * to an empty string, and loginStatus defaults to false.
 */
@Entity(tableName = "HLink_PersonInfo", primaryKeys = ["login_account", "login_url"])
data class PersonInfo constructor(
        @ColumnInfo(name = "user_name") var userName: String,
        @ColumnInfo(name = "login_account") var loginAccount: String,
        @ColumnInfo(name = "login_url") var loginUrl: String,
        @ColumnInfo(name = "phone_number") var phoneNumber: String?="",
        var email: String?= "",
        var logo: String?="",
        var role_label: String?="",
        @ColumnInfo(name = "login_status") var loginStatus: Boolean?=false,
        @ColumnInfo(name = "campus_name") var campusName: String?="",
        @ColumnInfo(name = "user_password") var userPassword: String?="",

)
