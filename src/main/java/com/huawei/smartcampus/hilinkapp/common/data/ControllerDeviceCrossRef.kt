/*
 * Pairs a group id with a device id, linking the two by integer keys.
 */
package com.huawei.smartcampus.hilinkapp.common.data

data class ControllerDeviceCrossRef(
    var groupId: Int,
    var deviceId: Int
    )
