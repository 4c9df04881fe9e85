/*
 * Holds the shared values: result codes, request paths, tag strings, HTTP header names, paging
 * defaults and a digest algorithm name. Every result code is a String, even numeric ones like "0"
 * and "-1", so callers must compare them as text with equals, not as numbers. Because these are
 * const vals, Retrofit annotations can use them directly, as ProjectService and SystemService do.
 * A path that starts with "/" resolves from the host root of the base URL. A path without the
 * slash, such as VERIFY_CODE_PATH, resolves relative to the base URL's own path.
 */
package com.huawei.smartcampus.core

/**
 * 全局使用的常量全部定义在此处
 */
object Constant {

    /**
     * 网络请求成功返回的code
     */
    const val RESP_SUCCESS = "0"

    /**
     * 接口执行错误时返回的状态码
     */
    const val RESP_FAILURE = "-1"

    /**
     * 接口执行超时时返回的状态码
     */
    const val RESP_TIMEOUT = "-2"

    /**
     * 接口发送请求失败
     */
    const val RESP_SEND_FAILURE = "-3"

    /**
     * 接口读取返回数据失败
     */
    const val RESP_RECV_FAILURE = "-4"

    /**
     * 网络不可用
     */
    const val RESP_NO_NETWORK = "-5"

    /**
     * 服务端错误
     */
    const val RESP_SERVER_ERROR = "999"

    /**
     * 服务端返回未授权
     */
    const val RESP_NOAUTH = "99"

    /**
     * 查询运维人员失败
     */
    const val RESP_OPERATOR_QUERY_FAILURE = "405230606"

    /**
     * 验证码校验失败
     */
    const val RESP_CAPTCHA_FAILURE = "ca_cm__Identity.InvalidCaptcha"

    /**
     * 需要验证码
     */
    const val RESP_NEED_CAPTCHA = "ca_cm__Identity.NeedCaptcha"

    /**
     * 控制照明设备的tag
     */
    const val LAPM_CONTROL_TAG = "lampControl"

    /**
     * 登录路径
     */
    const val LOGIN_PATH = "/service/SmartCampus__SystemManagement/1.0.0/system/login"

    /**
     * 验证码路径
     */
    const val VERIFY_CODE_PATH = "u-route/baas/sys/v1.0/verificationcode?type=operator"

    /**
     * 登录验证路径
     */
    const val VERIFY_LOGIN_PATH = "service/SmartCampus__UnifiedPortal/1.0.0/verifyLogin"

    /**
     * 查询项目列表路径
     */
    const val URL_QUERY_PROJECT_LIST = "/service/SmartCampus__DeviceOperations/1.0.0/queryDeviceOpsProjectList"

    /**
     * 加载的控制器tag
     */
    const val LOAD_CONTROLLER_POINT_WORKER_TAG = "ControllerPoint"

    /**
     * 查询系统列表路径
     */
    const val URL_QUERY_SYSTEM_LIST = "/service/SmartCampus__DeviceOperations/1.0.0/getDeviceOpsControllerMapping"

    /**
     * 以附件的形式打开
     */
    const val SUB_CONTENT_TYPE_DOWNLOAD = "force-download"

    /**
     * This is the same string as the path written in DownloadService.getCsrftoken, which does not
     * use this constant, so editing one leaves the other unchanged. The same applies to CSRF_TOKEN
     * below: it has the same value as the header literal in DownloadService.downloadNative, while
     * IamService refers to the constant itself.
     */
    const val URL_DOWNLOAD_CSRF = "/u-route/baas/sys/v1.0/csrf/get"

    /**
     * 查询下载项目列表请求url
     */
    const val URL_QUERY_DOWNLOAD_PROJECT_LIST = "/service/SmartCampus__DeviceOperations/1.0.0/getProjectDownloadUrl"

    /**
     * 默认的分页值
     */
    const val DEFAULT_PAGE_SIZE  = 12

    /**
     * 查询项目列表，设置的默认最大值
     */
    const val MAX_PAGE_SIZE = 1000

    /**
     * http头中包含的csrftoken
     */
    const val CSRF_TOKEN = "csrf-token"

    /**
     * http头中包含的accessToken
     */
    const val ACCESS_TOKEN = "access-token"

    /**
     * 默认的分页当前页码
     */
    const val DEFAULT_PAGE_NO = 1

    /**
     * netstate control http请求头
     */
    const val NETSTATE_MONITOR_HEADER = "NetstateMonitorHeader"

    /**
     * 默认的文件校验算法
     */
    const val DEFAULT_FILE_CHECK_ALGORITHM = "SHA-256"
}
