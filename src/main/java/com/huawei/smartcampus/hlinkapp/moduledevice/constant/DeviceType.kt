package com.huawei.smartcampus.hlinkapp.moduledevice.constant

/**
 * Device type constants
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceType
