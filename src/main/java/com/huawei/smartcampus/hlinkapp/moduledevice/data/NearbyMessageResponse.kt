/*
 * Holds a reply status; retCode defaults to "0" when none is given.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

data class NearbyMessageResponse(val retCode: String = "0", val retDesc: String? = null)
