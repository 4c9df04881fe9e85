package com.huawei.smartcampus.core.data

/**
 * Path node
 */
data class PathNode(
    val id: String,                 // Space id
    val code: String,               // Connection code
    val spaceName: String,          // Space Name
    val spaceLevel: String,         // Space Level
    val parent: String?,            // Parent coding
)
