package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LampDeviceDao {

    /**
     * activeStatus is not referenced by the query, so every row for the rentId is returned
     * whatever status is passed.
     */
    @Query("SELECT * FROM lampdevice_table WHERE rentId = :rentId ")
    suspend fun getLampDeviceList(rentId: String, activeStatus: Int): List<LampDevice>

    /**
     * Returns null when no row matches the rentId and name pair.
     */
    @Query("SELECT * FROM lampdevice_table WHERE rentId = :rentId AND name = :name")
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
