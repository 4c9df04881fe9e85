/*
 * Room entity in which each row maps a dictionary code and an item code to a display name for one
 * locale.
 */
package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite index covers dict_code and item_code, but not locale.
 */
@Entity(
    tableName = "HLink_Dictionary",
    indices = [Index(name = "Dictionary_ItemCode_Idx", value = ["dict_code", "item_code"])]
)
data class Dictionary(
    @PrimaryKey(autoGenerate = true) val id: Int,

    @ColumnInfo(name = "dict_code") val dictCode: String,

    @ColumnInfo(name = "item_code") val itemCode: String,

    @ColumnInfo(name = "item_name") val itemName: String,

    val locale: String?
)
