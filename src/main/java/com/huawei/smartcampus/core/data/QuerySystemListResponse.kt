package com.huawei.smartcampus.core.data

/**
 * 智慧楼宇系统列表响应模型
 */
interface QuerySystemListResponse {

    // 最外层返回体
    data class Body(
        val resCode: String,
        val result: Result?,
        val resMsg: String? = null,
    )

    // result 对象，包含控制器映射列表和数量
    data class Result(
        val count: Int,
        val controllerMapping: List<ControllerMapping>,
    )

    // 控制器映射对象，包含控制器编号和系统列表
    data class ControllerMapping(
        val controllerNumber: String,
        val systems: List<System>,
    )

    // 系统对象，包含系统信息及该系统下的点位列表
    data class System(
        val name: String,
        val description: String,
        val manufacturerId: String,
        val model: String,
        val points: List<Point>,
    )

    // 点位对象，描述具体的设备点位信息
    data class Point(
        val objectName: String,
        val pointNumber: String,
        val pointDesc: String,
        val controllerNumber: String,
        val deviceName: String,
    )
}
