/*
 * Plain value holding a space's code, level and name.
 */
package com.huawei.smartcampus.core.data

data class SpaceInfo(
    val code: String,
    val level: String,
    val name: String
)
