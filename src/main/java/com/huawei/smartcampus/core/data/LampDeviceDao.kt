/*
 * Room access to lamp devices in HLink_LampDevice, always filtered by rent_id, with reads either
 * by active status or by name, and an insert that replaces any row with the same name.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LampDeviceDao {

    /**
     * Returns the rows of the rentId whose active_status equals activeStatus.
     */
    @Query("SELECT * FROM HLink_LampDevice WHERE rent_id = :rentId AND active_status = :activeStatus")
    suspend fun getLampDeviceList(rentId: String, activeStatus: Int): List<LampDevice>

    /**
     * Returns null when nothing matches; name alone is the primary key, so rent_id only screens
     * out a stored row that belongs to another rent.
     */
    @Query("SELECT * FROM HLink_LampDevice WHERE rent_id = :rentId AND name = :name")
    suspend fun getLampDeviceByName(rentId: String, name: String): LampDevice?

    /**
     * 添加数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg lampdevices: LampDevice)

    /**
     * 数据更新
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(lampDevice: LampDevice)

}
