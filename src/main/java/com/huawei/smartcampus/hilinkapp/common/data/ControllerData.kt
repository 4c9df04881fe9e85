/*
 * Bundles a controller group with its network parameters, location and controllers.
 */
package com.huawei.smartcampus.hilinkapp.common.data

data class ControllerData(
    var controllerGroup: ControllerGroup,
    var networkParam: NetworkParam,
    var location: Location,
    var controllers: List<Controller>
) {
}
