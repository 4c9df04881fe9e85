/*
 * Gson-mapped records describing an offline load: one project, the logic file for each controller,
 * the systems and the wiring diagrams, all gathered in OffLineLoadData. Each property is read from
 * the JSON key in its @SerializedName, not from its Kotlin name. The records refer to each other
 * through the projectId and controllerNumber strings. Every class has at least one parameter
 * without a default, so Gson builds instances without calling the Kotlin constructor; a missing
 * key then leaves even a non-null property null, and the null defaults do not apply.
 */
package com.huawei.smartcampus.core.data

import com.google.gson.annotations.SerializedName

interface OffLineLoadInfo {
    data class ProjectInfo (
        @SerializedName("SmartCampus__description__CST")
        val projectDescription: String? = null,
        @SerializedName("name")
        val projectName: String,
        @SerializedName("projectId")
        val projectId: String
    )

    /**
     * The logicCheckSum property is read from the SHA256 key, and logicPath holds the file path of
     * the controller's logic file.
     */
    data class ControllerProjectFile (
        @SerializedName("SmartCampus__SHA256__CST")
        val logicCheckSum: String,
        @SerializedName("SmartCampus__controllerNumber__CST")
        val controllerNumber: String,
        @SerializedName("SmartCampus__filePath__CST")
        val logicPath: String,
        @SerializedName("SmartCampus__fileSize__CST")
        val fileSize: Int? = null,
        @SerializedName("SmartCampus__projectId__CST")
        val projectId: String,
        @SerializedName("controllerType")
        val controllerType: String
    )

    data class SystemInfo (
        @SerializedName("SmartCampus__combinatorial__CST")
        val combinatorial: String? = null,
        @SerializedName("SmartCampus__controllerType__CST")
        val controllerType: String? = null,
        @SerializedName("SmartCampus__manufacturerId__CST")
        val manufacturerId: String,
        @SerializedName("SmartCampus__manufacturerName__CST")
        val manufacturerName: String? = null,
        @SerializedName("SmartCampus__projectId__CST")
        val projectId: String,
        @SerializedName("SmartCampus__systemDescription__CST")
        val description: String,
        @SerializedName("SmartCampus__systemModel__CST")
        val model: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("controllerNumber")
        val controllerNumber: String
    )

    /**
     * The checksum property is read from the key named encryption, not from a checksum key.
     */
    data class WiringDiagramInfo (
        @SerializedName("SmartCampus__encryption__CST")
        val wiringDiagramCheckSum: String,
        @SerializedName("SmartCampus__fileSize__CST")
        val fileSize: Int? = null,
        @SerializedName("SmartCampus__pannelSerialNumber__CST")
        val pannelSerialNumber: String? = null,
        @SerializedName("SmartCampus__projectId__CST")
        val projectId: String? = null,
        @SerializedName("SmartCampus__wiringDiagramPath__CST")
        val wiringDiagramPath: String,
        @SerializedName("controllerNumber")
        val controllerNumber: String
    )

    data class OffLineLoadData (
        val controllerProjectFileList: List<ControllerProjectFile>?,
        val projectInfo: ProjectInfo?,
        val systemInfoList: List<SystemInfo>?,
        val wiringDiagramInfoList: List<WiringDiagramInfo>?
    )
}
