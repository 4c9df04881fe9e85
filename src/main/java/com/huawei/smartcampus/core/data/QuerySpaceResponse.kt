/*
 * Data types for a space-query response, nested from Body down to the details of each space. A
 * Body carries a result code, an optional message and a list of Outputs, each holding a count and
 * its Space records. Each Space may nest fences with polygon coordinates, a definition, and
 * attribute values typed by AttrDef.
 */
package com.huawei.smartcampus.core.data

import java.util.ArrayList

interface QuerySpaceResponse {

    /**
     * resMsg defaults to null, so a Body can be built without a message.
     */
    data class Body(
        val resCode: String,
        val result: List<Outputs>,
        val resMsg: String? = null,
    )

    /**
     * count is stored apart from spaces, and nothing here checks that it equals spaces.size.
     */
    data class Outputs(
        val count: Int,
        val spaces: List<Space>,
    )

    /**
     * Only id is non-null; every other field may be null. spaceAttribute uses java.util.ArrayList
     * rather than List.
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
        val fences: List<Fence>?,
        val description: String?,
        val extId: String?,
        val spaceDef: SpaceDef?,
        val spaceAttribute: ArrayList<SpaceAttribute>?
    )

    //围栏
    data class Fence(
        val id: String,
        val label: String,
        val fenceType: FenceType,
        val relativeId: String?,
        val polygon: List<Coordinate>?,
        val attachment: String?,
        val externalCode: String?,
        val remark: String?,
    )

    // 围栏Type
    data class FenceType(
        val id: String,
        val label: String,
        val code: String,
    )


    data class Coordinate(
        val x: Number,
        val y: Number,
    )

    /**
     * id may be null, while code and label are required.
     */
    data class SpaceDef(
        val id: String?,
        val code: String,
        val label: String,
    )
    // 属性
    data class SpaceAttribute(
        val attrDef: AttrDef,
        val attrValue: String?,
    )

    // 属性类型
    data class AttrDef(
        val id: String,
        val code: String,
        val label: String,
        val primaryType: String?,
        val picklistName: String?,
    )
}
