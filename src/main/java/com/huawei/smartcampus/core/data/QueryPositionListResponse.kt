package com.huawei.smartcampus.core.data

import java.math.BigInteger

/**
 * Groups the position-list response types. Every field is nullable, so callers must handle a reply
 * missing any of them; ids and total use BigInteger so large values are not truncated.
 */
interface QueryPositionListResponse {
    /**
     * 消息体
     * @property code String? 返回码
     * @property rows List<Position>? 数据
     * @property msg String? 返回错误信息
     * @property total BigInteger? 总数量
     */
    data class Body(
        val code: String?,
        val rows: List<Position>?,
        val msg: String?,
        val total: BigInteger?
    )

    /**
     * 监控点实体
     * @property position String? 位置
     * @property mapId BigInteger? 地图图片id
     * @property areaId BigInteger? 区域id
     */
    data class Position(
        val position: String?,
        val mapId: BigInteger?,
        val areaId: BigInteger?
    )
}
