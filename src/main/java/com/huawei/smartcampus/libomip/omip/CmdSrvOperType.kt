/*
 * Groups integer operation codes as compile-time constants: the first five cover management,
 * version and certificate items, and the rest cover device query, setting, control, location,
 * reboot, debug and log upload.
 */
package com.huawei.smartcampus.libomip.omip

/**
 * 命令服务操作类型定义
 */

object CmdSrvOperType {
    const val HLINK_CMD_MNGR = 0x00     // 管理信息
    const val HLINK_CMD_VERSION = 0x01  // 版本信息
    const val  HLINK_CMD_CERT_CA = 0x02        // CA证书
    const val HLINK_CMD_CERT_DEV = 0x03         // 设备证书
    const val HLINK_CMD_CERT_DEV_KEY = 0x04     // 设备证书私钥

    /**
     * Numbering restarts here, so 0x00 is both HLINK_CMD_MNGR and HLINK_CMD_DEV_QUERY, and a code
     * names a single operation only once its group is known.
     */
    const val HLINK_CMD_DEV_QUERY = 0x00                // 设备信息查询
    const val HLINK_CMD_DEV_SET = 0x02                  // 设备信息设置
    const val HLINK_CMD_DEV_ADD = 0x03                  // 添加子设备
    const val HLINK_CMD_DEV_DEL = 0x01                  // 删除子设备
    const val HLINK_CMD_DEV_LIST = 0x04                 // 获取实体列表
    const val HLINK_CMD_DEV_SINGLECTRL = 0x05           // 单个设备控制
    const val HLINK_CMD_DEV_GROUPCTRL = 0x06            // 根据分组控制设备
    const val HLINK_CMD_LIGHTSTATUS_QUERY = 0x07        // 路灯设备状态查询
    const val HLINK_CMD_LOCATION_SET = 0x08             // 设备定位信息设置
    const val HLINK_CMD_LOCATION_QUERY = 0x09           // 设备定位信息查询
    const val HLINK_CMD_VERSION_QUERY = 0x0b            // 查询版本信息
    const val HLINK_CMD_CERT_QUERY = 0x0a
    const val HLINK_CMD_DEVM_REBOOT = 0x0c              // 设备重启
    const val HLINK_CMD_DEBUG_SWITCH = 0x0d             // 调试信息开关命令
    /**
     * Shares 0x05 with HLINK_CMD_DEV_SINGLECTRL in this same group.
     */
    const val HLINK_CMD_LOG = 0x05                  // 故障描述事物类型
    const val HLINK_CMD_LOGFILE_UPLOAD = 0x0e           // 日志打包文件上传  0x0e
}
