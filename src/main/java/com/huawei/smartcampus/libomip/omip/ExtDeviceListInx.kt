/*
 * Wraps one devName string, used as an entry of ExtDeviceMngListResponse.devlist.
 */
package com.huawei.smartcampus.libomip.omip

data class ExtDeviceListInx (val devName: String)
