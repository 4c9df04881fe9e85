/*
 * Gson model of one device list entry; the JSON key dn fills devName.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class extDeviceList(@SerializedName("dn") var devName:String)
