/*
 * Holds the request body for an operator password change; identityId may be left null.
 */
package com.huawei.smartcampus.core.data

interface ChangeOperatorPasswordRequest {
    data class Body (
        val identityId : String? = null,
        val oldPassword : String,
        val newPassword : String
    )
}
