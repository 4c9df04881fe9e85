/*
 * Holds one device's descriptive fields and mutable status flags, and turns them into a LampDevice
 * for a given rent id.
 */
package com.huawei.smartcampus.core.data

data class Device(
    var desc: String? = null,
    var deviceType: String?,
    var gis: String? = null,
    val groupId: String? = null,
    var manufacturer: String? = null,
    var name: String,
    var productModel: String? = null,
    var productType: String? = null,
    var relativePosition: String?,
    var serialNumber: String? = null,
    val spaceInfo: SpaceInfo? = null,
    var activeStatus: Int? = 0,
    var selectStatus: Int? = 0,
    var registerStatus: Int? = 0,
    var editStatus: Int? = 0,
    var viewId: Int = -1,
    var relDevices: ArrayList<String>? = arrayListOf()
){

    /**
     * The activeStatus parameter shadows the property, so the caller's value is passed. spaceInfo,
     * the other flags, viewId and relDevices are dropped. The arguments are positional and must
     * follow LampDevice's constructor order.
     */
    fun toLocalDevice(rentId: String, activeStatus: Int): LampDevice {
        return LampDevice(
            rentId, name, productType, productModel, desc,
            relativePosition, deviceType, gis, manufacturer, serialNumber, groupId, activeStatus
        )
    }
}
