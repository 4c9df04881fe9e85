package com.huawei.smartcampus.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The device name is the key, so inserting a device with an existing name replaces that row.
 */
@Entity(
    tableName = "HLink_LampDevice",
    primaryKeys = ["name"]
)
data class LampDevice(
    @ColumnInfo(name = "rent_id") val rentId: String,
    val name: String,
    @ColumnInfo(name = "product_type") val productType: String?,
    @ColumnInfo(name = "product_model") val productModel: String?,
    val desc: String?,
    @ColumnInfo(name = "relative_position") val relativePosition: String?,
    @ColumnInfo(name = "device_type") val deviceType: String?,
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
    @ColumnInfo(name = "active_status") val activeStatus: Int?
) {
    /**
     * The stored activeStatus is ignored; the caller's value is always used.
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
        activeStatus = activeStatus
    )
}
