/*
 * Holds a related device's name and a changeable relation type, defaulting to 0.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

class DrawableDeviceRelation(
    val relDeviceName: String,
    var relationType: Int = 0
)
