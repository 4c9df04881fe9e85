package com.huawei.smartcampus.hilinkapp.common.data

// A controller group together with its physical devices.
data class ControllerGroupWithDevices(
    var controllerGroup: ControllerGroup,

    var physicalDevices: List<PhysicalDevice> )
