/*
 * Holds one device reply: its message id, error code and optional status.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

data class OmipResponse(var mid: String, var errcode: String, var status: String?)
