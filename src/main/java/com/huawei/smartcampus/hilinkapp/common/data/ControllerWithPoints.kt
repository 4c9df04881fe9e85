package com.huawei.smartcampus.hilinkapp.common.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills points with every ControllerPoint whose controller_id equals this controller's id, so
 * a controller with none gets an empty list.
 */
data class ControllerWithPoints(
    @Embedded
    val controller: Controller,
    @Relation(
        parentColumn = "id",
        entityColumn = "controller_id"
    )
    var points: List<ControllerPoint>
)
