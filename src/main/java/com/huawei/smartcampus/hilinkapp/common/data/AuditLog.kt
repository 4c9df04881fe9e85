package com.huawei.smartcampus.hilinkapp.common.data

import java.util.Calendar

/**
 * Each default is evaluated per instance, so createDate and modifyDate hold the construction time
 * in epoch milliseconds unless passed in, and can differ by a millisecond.
 */
data class AuditLog(
    var createUserId: String? = null,
    var createDate: Long = Calendar.getInstance().timeInMillis,
    var modifyUserId: String? = null,
    var modifyDate: Long = Calendar.getInstance().timeInMillis,
    var rentId: String = ""
) {
}
