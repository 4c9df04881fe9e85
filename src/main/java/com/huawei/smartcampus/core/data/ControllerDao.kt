package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ControllerDao {
    /**
     * Rows with an existing key replace the stored ones, so resending a batch refreshes it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun batchInsertControllerTemplate(vararg controllerTemplate: ControllerTemplate)

    /**
     * LIMIT 1 returns null when nothing matches and one row even if several match.
     */
    @Query("SELECT * FROM tb_controller_config_template WHERE project_id=:projectId AND rent_id=:rentId AND controller_number=:controllerNumber LIMIT 1")
    suspend fun queryControllerTemplate(rentId: String, projectId: String, controllerNumber: String) : ControllerTemplate?

    @Query("SELECT * FROM tb_controller_config_template WHERE project_id=:projectId AND rent_id=:rentId LIMIT :pageSize OFFSET :pageNumber")
    suspend fun queryProjectControllerTemplate(rentId: String, projectId: String, pageSize: Int, pageNumber: Int) : List<ControllerTemplate>

    /**
     * Clears one project's templates for a rent, before reloading them for example.
     */
    @Query("DELETE FROM tb_controller_config_template WHERE project_id=:projectId AND rent_id=:rentId")
    suspend fun deleteProjectControllerTemplate(rentId: String, projectId: String)

    /**
     * Overload that clears every project's templates for the rent.
     */
    @Query("DELETE FROM tb_controller_config_template WHERE rent_id=:rentId")
    suspend fun deleteProjectControllerTemplate(rentId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfigStatus(configStatus: ControllerConfigStatus)

    /**
     * An empty list yields no rows; numbers with no stored status are simply left out of the
     * result.
     */
    @Query("SELECT * FROM tb_controller_config_status WHERE project_id=:projectId AND rent_id=:rentId AND controller_number IN (:controllerNumberList)")
    suspend fun queryConfigStatus(rentId: String, projectId: String, controllerNumberList: List<String>) : List<ControllerConfigStatus>
}
