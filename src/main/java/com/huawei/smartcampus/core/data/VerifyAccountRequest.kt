/*
 * Data holder carrying account, type and value strings for an account-existence check.
 */
package com.huawei.smartcampus.core.data

/**
 * @Desc 根据手机号或邮箱账号验证账号是否存在的request+body
 */
interface VerifyAccountRequest {
    data class Body(val account: String,
                    val type: String,
                    val value: String)
}
