/*
 * Models a space-tree query reply: Body holds a result code, an optional message and Outputs, each
 * wrapping one Space.
 */
package com.huawei.smartcampus.core.data

interface QuerySpaceTreeResponse {
    data class Outputs(
        val space: Space
    )

    data class Body(
        val resCode: String,
        val result: List<Outputs>,
        val resMsg: String? = null
    )

    /**
     * Recursive through children, so nesting has no fixed depth; every field except id may be
     * null.
     */
    data class Space(
        val id: String,
        val code: String?,
        val spaceName: String?,
        val level: LevelNode?,

        val parent: String?,
        val detailAddress: String?,
        val latitude: Number?,
        val longitude: Number?,
        val altitude: Number?,
        val path: List<PathNode>?,
        val children: List<Space>?,

        val description: String?,
        val extId: String?
    )
}
