/*
 * Works on two tables: controller templates and controller configuration status. Rows are always
 * scoped by rent_id, and by project_id where given. Templates can be inserted in batches, looked
 * up by controller number, read by page and deleted. Status rows are upserted one at a time and
 * read for a set of controller numbers.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ControllerDao {
    /**
     * Inserts all given templates; a row whose primary key already exists is replaced rather than
     * causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsertControllerTemplate(vararg controllerTemplate: ControllerTemplate)

    /**
     * Returns null when nothing matches; the key columns make the match unique.
     */
    @Query("SELECT * FROM HLink_ControllerTemplate WHERE rent_id = :rentId AND project_id = :projectId and controller_number = :controllerNumber")
    suspend fun queryControllerTemplate(rentId: String, projectId: String, controllerNumber: String) : ControllerTemplate?

    @Query("SELECT * FROM HLink_ControllerTemplate WHERE rent_id = :rentId AND project_id = :projectId LIMIT :pageSize OFFSET :pageNumber")
    suspend fun queryProjectControllerTemplate(rentId: String, projectId: String, pageSize: Int, pageNumber: Int) : List<ControllerTemplate>

    /**
     * Removes all templates of one project for the given rent_id.
     */
    @Query("DELETE FROM HLink_ControllerTemplate WHERE rent_id = :rentId AND project_Id = :projectId")
    suspend fun deleteProjectControllerTemplate(rentId: String, projectId: String)

    /**
     * Overload without projectId: removes the templates of every project under that rent_id.
     */
    @Query("DELETE FROM HLink_ControllerTemplate WHERE rent_id = :rentId")
    suspend fun deleteProjectControllerTemplate(rentId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfigStatus(configStatus: ControllerConfigStatus)

    /**
     * Room binds one parameter per list element, so an empty list matches no rows and yields an
     * empty list.
     */
    @Query("SELECT * FROM HLink_ControllerConfigStatus WHERE rent_id = :rentId AND project_id = :projectId AND controller_number IN (:controllerNumberList)")
    suspend fun queryConfigStatus(rentId: String, projectId: String, controllerNumberList: List<String>) : List<ControllerConfigStatus>
}
