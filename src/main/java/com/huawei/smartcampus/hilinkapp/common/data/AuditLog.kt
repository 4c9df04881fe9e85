/*
 * Records who created and last changed a record, when, and the rent id, with a Room column name
 * given for each field.
 */
package com.huawei.smartcampus.hilinkapp.common.data

import androidx.room.ColumnInfo
import java.util.Calendar

/**
 * Each date defaults to the current epoch milliseconds from its own Calendar call at construction,
 * so the two can differ slightly.
 */
data class AuditLog(
    @ColumnInfo(name = "create_user_id") var createUserId: String? = null,
    @ColumnInfo(name = "create_date") var createDate: Long = Calendar.getInstance().timeInMillis,
    @ColumnInfo(name = "modify_user_id") var modifyUserId: String? = null,
    @ColumnInfo(name = "modify_date") var modifyDate: Long = Calendar.getInstance().timeInMillis,
    @ColumnInfo(name = "rent_id") var rentId: String = ""
) {
}
