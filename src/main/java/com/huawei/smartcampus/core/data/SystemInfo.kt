package com.huawei.smartcampus.core.data

/**
 * Identified by rentId, projectId and controllerNumber together, matching SystemDao's filters.
 */
data class SystemInfo(
    val rentId: String,
    val projectId: String,
    val controllerNumber: String,
    val name: String,
    val description: String,
    val manufacturerId: String,
    val model: String
)
