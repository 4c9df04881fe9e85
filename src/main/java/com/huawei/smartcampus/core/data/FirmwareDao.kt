package com.huawei.smartcampus.core.data

interface FirmwareDao {

    suspend fun getFileList(): List<DdcFirmware>

    suspend fun insertFile(fileInfo: DdcFirmware)

    suspend fun deleteFile(fileName: String)

    suspend fun updateFile(fileInfo: DdcFirmware)

    /**
     * Looks a file up by fileName, as deleteFile does; returns null when none matches.
     */
    suspend fun queryFile(fileName: String): DdcFirmware?
}
