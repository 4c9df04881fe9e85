/*
 * Room reads and writes rows of xai_controller_info; every method suspends, so callers must run it
 * from a coroutine.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Room generates the implementation, which callers get from HLinkDeviceDatabase.controllerDao().
 */
@Dao
interface ControllerDeviceDao {

    /**
     * Null for an unknown MAC address.
     */
    @Query("SELECT * FROM xai_controller_info WHERE macAddress = :macAddress")
    suspend fun queryControllerDevice(macAddress: String): ControllerDeviceCache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertControllerDevice(deviceInfo: ControllerDeviceCache)

    /**
     * Update matches rows by the macAddress key and writes nothing when no row matches.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateControllerDevice(deviceInfo: ControllerDeviceCache)
}
