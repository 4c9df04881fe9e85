/*
 * Room row in levelnode_table keyed by id; the level order is stored as text.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "levelnode_table")
data class LevelNode(
    @PrimaryKey
    val id: String,
    val code: String,
    val levelName: String,
    val levelOrder: String,
)
