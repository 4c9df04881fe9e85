/*
 * Represents one OMIP command: a command number, a payload byte array and mutable framing fields,
 * with a companion object of region, length-limit and command-code constants. The constructor sets
 * only cmd, and every other field keeps its default until callers write it. isAck and isNeedAck
 * both read the one type byte, and toString shows the payload as text only for JSON-format
 * commands.
 */
package com.huawei.smartcampus.libomip.omip

import kotlin.text.Charsets

class OmipCommand(cmd: Int) {

    // 帧序号
    var frame: Byte = 0
    // 会话号
    var session: Byte = 0
    // 命令字段
    var cmd: Int = 0
    // 数据
    var data: ByteArray = ByteArray(0)
    // 格式
    var format: Byte = 1
    // 通道
    var channel: Byte = 96
    // 是否需要应答
    var type: Byte = 1
    // 是否还是后一帧
    var hasNextFrame: Boolean = false

    init {
        // The constructor parameter is not a property, so this copy is how cmd gets its first
        // value.
        this.cmd = cmd
    }

    /**
     * 是否是应答
     *
     * @return 是否是应答
     */
    val isAck: Boolean get() {
        // This is true only when type equals FrameType.FRAME_ACK, and isNeedAck reads the same
        // byte, so both depend on the last value written to type.
        return type == FrameType.FRAME_ACK
    }

    /**
     * 是否需要应答
     *
     * @return 是否需要应答
     */
    val isNeedAck: Boolean get() {
        // A command needs an answer only when type is 0, and the default type of 1 makes a new
        // command report false until type is set to 0.
        return type == 0.toByte()
    }

    override fun toString(): String {
        var str = ""
        // Only a JSON-format command has its data decoded as UTF-8 after the decimal cmd; e.g. cmd
        // 0x2849 with data {} gives "10313 {}", and in any other format it gives just "10313".
        str += if (format == ContentFormat.JSON) {
            this.cmd.toString() + " " + String(data, Charsets.UTF_8)
        } else {
            "" + cmd
        }
        return str
    }

    companion object {
        /** 系统分区(0) */
        const val OMIP_SYSTEM_REGION = 0
        /** 业务分区(1)  */
        const val OMIP_SERVICE_REGION = 1
        /** 应用分区(2)  */
        const val OMIP_APPLICATION_REGION = 2
        /** 自定义分区(3)  */
        const val OMIP_USER_DEFINED_REGION = 3

        // 帧长度
        const val OMIP_FRAME_LEN_MAX = 1024
        // 包数据长度
        const val OMIP_PACKET_LEN_MAX = 4096
        // 最大分帧个数
        const val OMIP_FIDNUM_MAX = 255
        // 系统配置(0)
        const val OMIP_SYS_CONFIG_CMD_FIELD = 0x0000
        // 系统配置(0)
        const val OMIP_SYSTEM_CONFIG = 0x0000
        // HiLink 0
        const val OMIP_APP_HILINK0 = 0x0000
        // HiLink 1
        const val OMIP_APP_HILINK1 = 0x0001
        // HiCampus 0
        const val OMIP_APP_HICAMPUS0 = 0x0008
        // HiCampus 1
        const val OMIP_APP_HICAMPUS1 = 0x0009
        // OceanLink 0
        const val OMIP_APP_OCEANLINK0 = 0x000C
        // OceanLink 1
        const val OMIP_APP_OCEANLINK1 = 0x000D
        // HICAMPUS 命令寄存器 0
        const val OMIP_HICAMPUS0_CMD_FIELD = 0x28
        const val OMIP_HICAMPUS1_CMD_FIELD = 0x29

        /**
         * OR-ing with OMIP_SYS_CONFIG_CMD_FIELD, which is 0, leaves the value at 0.
         */
        const val CMD_GET_VERSION = 0x0000 or OMIP_SYS_CONFIG_CMD_FIELD


        /**
         *  ==========================OMIP HI_LINK命令===========================
         */
        const val HLINK_CMD_FILE_MNGR_NOTICE = 0x2802 // 文件管理通知
        const val HLINK_CMD_FILE_MNGR_BLOCK = 0x2803  // 文件管理方块
        const val HLINK_CMD_FILE_MNGR_BLOCK_END = 0x2804  // 文件管理方块结束
        const val HLINK_CMD_FILE_MNGR_RESPONSE = 0x2805  // 文件管理响应
        /**
         * 0x2884 is the block-end code 0x2804 with bit 0x80 set, the same pairing the request and
         * response codes below follow.
         */
        const val HLINK_CMD_FILE_MNGR_RESULT = 0x2884 // 文件管理命令结果回复
        /**
         * Each request below differs from its _RSP code only by bit 0x80 in the low byte, e.g.
         * 0x2840 or 0x80 = 0x28C0, and all of them share the high byte 0x28, the value of
         * OMIP_HICAMPUS0_CMD_FIELD.
         */
        const val HLINK_CMD_SET_MODULE_CONF = 0x2840 // O2U配置主模块
        const val HLINK_CMD_SET_MODULE_CONF_RSP = 0x28C0 // 配置主模块应答
        const val HLINK_CMD_GET_MODULE_CONF = 0x2841 // 获取主模块配置
        const val HLINK_CMD_GET_MODULE_CONF_RSP = 0x28C1 // 获取主模块配置应答
        const val HLINK_CMD_DEVICE_MANAGER = 0x2843 // 设备管理，新增和删除设备，使用通用响应
        const val HLINK_CMD_DEVICE_MANAGER_RSP = 0x28C3 // 设备管理，新增和删除设备，使用通用响应
        const val HLINK_CMD_CONNECT_REQ = 0x2849 // 连接主模块
        const val HLINK_CMD_CONNECT_RSP = 0x28C9 // 连接主模块应答
        const val HLINK_CMD_GET_MCU_INFO = 0x2844 // 获取MCU信息
        const val HLINK_CMD_GET_MCU_INFO_RSP = 0x28C4 // 获取MCU信息响应
        const val HLINK_CMD_ADD_DEV = 0x2845 // 增加设备信息
        const val HLINK_CMD_ADD_DEV_RSP = 0x28C5 // 增加设备信息响应
        const val HLINK_CMD_DEL_DEV = 0x2848 // 删除设备信息
        const val HLINK_CMD_DEL_DEV_RSP = 0x28C8 // 删除设备信息响应
        const val HLINK_CMD_GET_DEV = 0x2846 // 获取设备信息
        const val HLINK_CMD_GET_DEV_RSP = 0x28C6 // 获取设备信息响应
        const val HLINK_CMD_DATA_REPORT_APP = 0x2851 // O2U数据上报前端APP
        /**
         * 0x28D1 is HLINK_CMD_DATA_REPORT_APP (0x2851) with bit 0x80 set, though its text matches
         * the 0x28D0 entry below.
         */
        const val HLINK_CMD_DEV_MNG_RSP = 0x28D1 // 外部设备管理应答
        const val HLINK_CMD_EXT_DEV_MNG = 0x2850 // O2U下发设备控制命令
        const val HLINK_CMD_EXT_DEV_MNG_RSP = 0x28D0 // 外部设备管理应答




        /** 动态链路状态返回  */
        const val RESP_FAIL = "-1"
        /** 动态链路状态返回  */
        const val RESP_SUCCESS = "0"
        /** 返回码 - 成功  */
        const val RESP_OK = 0
        /** 返回码 - 错误  */
        const val RESP_ERR = -1
        /** 返回码 - 未授权  */
        const val RESP_NOAUTH = 99
        /** 返回码 - 超时  */
        const val RESP_TIMEOUT = -2
        /** 连接  */
        const val CMD_CONNECT = 2
        /** 连接应答  */
        const val CMD_CONNECT_ACK = 3
    }
}
