/*
 * Gson model of a device list: num fills devNum, end is kept as a String, and list holds the
 * entries.
 */
package com.huawei.smartcampus.libomip.omip

import com.google.gson.annotations.SerializedName

data class extDeviceMngListResult(@SerializedName("num") var devNum: Int, @SerializedName("end") var isEnd:String,
                                  @SerializedName("list") var deviceList:List<extDeviceList>)
