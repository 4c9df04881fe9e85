/*
 * A Room table row caches one controller per MAC address, with its info as JSON, its connection
 * channel, its last connect timestamp and its firmware login.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The MAC address is the primary key, so a REPLACE insert for a known MAC overwrites that row.
 */
@Entity(tableName = "xai_controller_info")
data class ControllerDeviceCache(
    @PrimaryKey
    val macAddress: String, // mac地址。
    @ColumnInfo(name = "controller_json")
    var deviceInfo: String?,
    @ColumnInfo(name = "trans_channel")
    var transChannel: Int, // 连接方式。
    @ColumnInfo(name = "connect_date")
    var connectDate: Long?, // 连接时间。时间戳。
    // 设备固件默认用户名
    @ColumnInfo(name = "auth_user_name")
    val authUserName: String? = null,
    // 设备固件默认登录密码
    @ColumnInfo(name = "auth_password")
    var authPassword: String? = null
)
