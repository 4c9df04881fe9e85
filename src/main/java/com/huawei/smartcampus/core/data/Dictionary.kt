package com.huawei.smartcampus.core.data

/**
 * itemName labels itemCode within dictCode; locale may be null.
 */
data class Dictionary(
    val id: Int,

    val dictCode: String,

    val itemCode: String,

    val itemName: String,

    val locale: String?
)
