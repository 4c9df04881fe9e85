@file:JvmName("DeviceConnectIntentKt")

package com.huawei.smartcampus.hlinkapp.moduledevice.data

/**
 * default unknown device amount driver type
 */
const val ACCESS_MODE_UNDEFINED = -1

/**
 * PLC Amount
 */
const val ACCESS_MODE_PLC = 0

/**
 * Wifi Amount
 */
const val ACCESS_MODE_WIFI = 1
