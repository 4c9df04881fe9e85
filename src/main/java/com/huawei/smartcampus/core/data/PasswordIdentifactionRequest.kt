/*
 * Request body that sends a single password to be checked.
 */
package com.huawei.smartcampus.core.data

interface PasswordIdentifactionRequest {
    data class Body (
            val password: String, // 密码
    )
}
