/*
 * Immutable value holding rent, project, controller number and I/O point strings.
 */
package com.huawei.smartcampus.core.data

data class ControllerPanelQueryCond (
    val rentId : String,
    val projectId : String,
    val controllerNumber : String,
    val ioPoint : String
)
