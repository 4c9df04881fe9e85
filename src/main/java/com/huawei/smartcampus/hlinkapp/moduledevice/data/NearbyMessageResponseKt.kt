/*
 * responseException is one shared reply with retCode "-1" and a null description.
 */
@file:JvmName("NearbyMessageResponseKt")

package com.huawei.smartcampus.hlinkapp.moduledevice.data

val responseException = NearbyMessageResponse("-1")
