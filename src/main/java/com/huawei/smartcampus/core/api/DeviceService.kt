package com.huawei.smartcampus.core.api

/**
 * 设备相关接口服务类
 */
interface DeviceService
