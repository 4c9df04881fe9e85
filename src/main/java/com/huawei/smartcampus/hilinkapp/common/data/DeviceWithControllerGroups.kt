/*
 * Pairs a PhysicalDevice with every ControllerGroup whose gatewayId equals the device's id; Room
 * gives an empty list when none match.
 */
package com.huawei.smartcampus.hilinkapp.common.data

import androidx.room.Embedded
import androidx.room.Relation

data class DeviceWithControllerGroups(
    @Embedded
    var physicalDevice: PhysicalDevice,
    @Relation(
        parentColumn = "id",
        entityColumn = "gatewayId"
    )
    var controllerGroups: List<ControllerGroup>
)
