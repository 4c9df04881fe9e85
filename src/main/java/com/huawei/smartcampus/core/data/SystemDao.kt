package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint

/**
 * Rows are scoped by rentId, then projectId, then controller number.
 */
@Dao
interface SystemDao {
    /**
     * REPLACE makes re-inserting a known system overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(systems: Array<out SystemInfo>)

    @Query("DELETE FROM system WHERE rentId=:rentId AND projectId=:projectId AND controller_number=:controllerNumber")
    suspend fun delete(rentId: String, projectId: String, controllerNumber: String)

    /**
     * Clears every controller's systems in one project.
     */
    @Query("DELETE FROM system WHERE rentId=:rentId AND projectId=:projectId")
    suspend fun delete(rentId: String, projectId: String)

    /**
     * Widest delete: all projects under this rentId.
     */
    @Query("DELETE FROM system WHERE rentId=:rentId")
    suspend fun delete(rentId: String)

    @Query("SELECT * FROM system WHERE rentId=:rentId AND projectId=:projectId AND controller_number=:controllerNumber")
    suspend fun getList(rentId: String, projectId: String, controllerNumber: String): MutableList<SystemInfo>

    /**
     * Unpacks the condition object into the query's four key columns.
     */
    suspend fun queryControllerPoint(queryCond: ControllerPanelQueryCond): ControllerPoint? {
        return queryControllerPoint(
            queryCond.rentId, queryCond.projectId, queryCond.controllerNumber, queryCond.ioPoint)
    }
    /**
     * All four fields must match; null when any differs.
     */
    @Query("SELECT * FROM controllerPoint WHERE rentId=:rentId AND projectId=:projectId AND controller_number=:controllerNumber AND ioPoint=:ioPoint")
    suspend fun queryControllerPoint(
        rentId: String,
        projectId: String,
        controllerNumber: String,
        ioPoint: String): ControllerPoint?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveControllerPoints(controllerPoints: Array<out ControllerPoint>)
}
