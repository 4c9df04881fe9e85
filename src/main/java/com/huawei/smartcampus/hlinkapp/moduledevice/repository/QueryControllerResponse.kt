/*
 * Pairs a nearby-message response with a controller list, which starts empty and can be appended
 * to.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.repository

import com.huawei.smartcampus.hilinkapp.common.data.Controller
import com.huawei.smartcampus.hlinkapp.moduledevice.data.NearbyMessageResponse

data class QueryControllerResponse(
    var nearbyMessageResponse: NearbyMessageResponse,
    var controllers: MutableList<Controller> = mutableListOf()
)
