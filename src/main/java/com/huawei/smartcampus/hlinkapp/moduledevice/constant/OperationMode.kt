package com.huawei.smartcampus.hlinkapp.moduledevice.constant

/**
 * Operating mode
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OperationMode
