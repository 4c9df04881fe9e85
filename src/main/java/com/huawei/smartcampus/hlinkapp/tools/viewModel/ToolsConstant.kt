/*
 * Collects shared constants: sort-order codes, request and reboot timeouts, a reboot retry count,
 * and certificate size and file-name length limits.
 */
package com.huawei.smartcampus.hlinkapp.tools.viewModel

object ToolsConstant {
    /**
     * 排序方法
     */
    const val ORDER_DEFAULT: Int = 0
    const val ORDER_DATE: Int = 1
    const val ORDER_SIZE: Int = 2
    const val ORDER_NAME: Int = 3

    /**
     * 请求超时时间
     */
    const val QUERY_DEFAULT_TIMEOUT: Long = 3*1000L
    /**
     * Each timeout is written as a count times 1000, so 10*1000L gives 10000.
     */
    const val SEND_FILE_TIMEOUT: Long = 10*1000L
    const val WAIT_PKG_INSTALL:Long = 60*1000L
    const val REBOOT_TRYTIMES: Int = 3
    const val REBOOT_TIMEOUT: Long = 1 * 1000L

    /**
     * 证书相关
     */
    const val CERT_SIZE_MAX = 4 * 1024
    const val FILENAME_LEN_MAX = 64
}
