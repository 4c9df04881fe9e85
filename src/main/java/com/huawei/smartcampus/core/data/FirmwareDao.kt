/*
 * Room access to the HLINK_Firmware table, which is read, deleted and looked up by file name.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FirmwareDao {

    @Query("SELECT * from HLINK_Firmware")
    suspend fun getFileList(): List<DdcFirmware>

    /**
     * REPLACE deletes any row that conflicts on a key or unique constraint, then inserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(fileInfo: DdcFirmware)

    @Query("DELETE FROM HLINK_Firmware where file_name = :fileName")
    suspend fun deleteFile(fileName: String)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateFile(fileInfo: DdcFirmware)

    /**
     * Returns null when no row has this name. LIMIT 1 keeps a single row when names repeat.
     */
    @Query("SELECT * FROM HLINK_Firmware where file_name = :fileName LIMIT 1")
    suspend fun queryFile(fileName: String): DdcFirmware?
}
