/*
 * Plain value naming a relation, with an optional device type and relation type.
 */
package com.huawei.smartcampus.core.data

data class Relation(
    val name: String,
    val relDeviceType: String? = null,
    val relName: String,
    val relationType: String? = null,
)
