/*
 * Room DAO for controller systems and controller I/O points. The three delete overloads clear rows
 * at rent, rent plus project, or rent plus project plus controller scope. getList reads one
 * controller's systems sorted by name. Point lookups pass a condition object through a wrapper to
 * the four-column query. The inserts use REPLACE, so saving again overwrites any row with the same
 * primary key.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint

@Dao
interface SystemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg systems: SystemInfo)

    @Query("DELETE FROM HLink_System WHERE rent_id = :rentId AND project_id = :projectId AND controller_number = :controllerNumber")
    suspend fun delete(rentId: String, projectId: String, controllerNumber: String)

    /**
     * Removes every controller's systems under this rent and project, so it is wider in scope than
     * the three-key overload.
     */
    @Query("DELETE FROM HLink_System WHERE rent_id = :rentId AND project_id = :projectId")
    suspend fun delete(rentId: String, projectId: String)

    @Query("DELETE FROM HLink_System WHERE rent_id = :rentId")
    suspend fun delete(rentId: String)

    @Query("SELECT * FROM HLink_System WHERE rent_id = :rentId AND project_id = :projectId AND controller_number = :controllerNumber ORDER BY name")
    suspend fun getList(rentId: String, projectId: String, controllerNumber: String): MutableList<SystemInfo>

    /**
     * Unpacks the condition into the annotated query and returns null when no point matches all
     * four keys.
     */
    suspend fun queryControllerPoint(queryCond: ControllerPanelQueryCond): ControllerPoint? {
        return queryControllerPoint(
            queryCond.rentId, queryCond.projectId, queryCond.controllerNumber, queryCond.ioPoint)
    }
    @Query("SELECT * FROM HLink_Controller_Point WHERE rent_id = :rentId AND project_id = :projectId AND controller_number = :controllerNumber and io_port = :ioPoint")
    suspend fun queryControllerPoint(
        rentId: String,
        projectId: String,
        controllerNumber: String,
        ioPoint: String): ControllerPoint?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveControllerPoints(vararg controllerPoints: ControllerPoint)
}
