/*
 * Immutable location record for a device; every field is required except room and floor, which may
 * be null.
 */
package com.huawei.smartcampus.libomip.omip

data class ControllerPosInfo(
        // 标识设备所在园区，是区域中的叶子节点
        val spaceId : String,
        val country : String,
        val province : String,
        val city : String,
        val campus : String,
        val building : String,
        val room : String?,
        val floor : String?
)
