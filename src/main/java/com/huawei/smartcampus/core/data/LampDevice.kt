package com.huawei.smartcampus.core.data

import androidx.room.Entity

/**
 * The composite key means the same device name may appear once per rentId; inserting an existing
 * pair replaces that row.
 */
@Entity(
    tableName = "lampdevice_table",
    primaryKeys = ["rentId", "name"]
)
data class LampDevice(
    val rentId: String,
    val name: String,
    val productType: String?,
    val productModel: String?,
    val desc: String?,
    val relativePosition: String?,
    val deviceType: String?,
    /**
     * 高德地图经纬度
     */
    val gis: String?,
    val manufacturer: String?,
    val serialNumber: String?,
    val groupId: String?,
    /**
     *(Mandatory, Enumeration type) Device status 0-normal;1-online not operational;2-offline;3-fault
     */
    val activeStatus: Int?
) {
    /**
     * The stored activeStatus is ignored; the caller's value is always used, and subDevice is
     * always null.
     */
    fun toServerDevice(activeStatus: Int) = Device(
        desc = desc,
        deviceType = deviceType,
        gis = gis,
        groupId = groupId,
        manufacturer = manufacturer,
        name = name,
        productModel = productModel,
        productType = productType,
        relativePosition = relativePosition,
        serialNumber = serialNumber,
        subDevice = null,
        activeStatus = activeStatus
    )
}
