/*
 * Room access to cached projects, always scoped by rent id. Insert replaces rows whose keys match,
 * the two name searches return either observable or paged results, and the deletes clear one
 * project or every project for a rent id.
 */
package com.huawei.smartcampus.core.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg projects: Project)

    /**
     * projectName is used as a LIKE pattern exactly as passed, so callers add any % wildcards
     * themselves.
     */
    @Query("SELECT * FROM HLink_Project WHERE rent_id = :rentId AND project_name LIKE :projectName")
    fun searchProjectByName(rentId: String, projectName: String): LiveData<List<Project>>

    /**
     * For example, limit 20 with offset 40 returns the third page of 20. There is no ORDER BY, so
     * page order is whatever SQLite yields.
     */
    @Query("SELECT * FROM HLink_Project WHERE rent_id = :rentId AND project_name LIKE :projectName LIMIT :limit OFFSET :offset")
    suspend fun getList(rentId: String, projectName: String, limit: Int, offset: Int): List<Project>

    @Query("DELETE FROM HLink_Project WHERE rent_id = :rentId")
    suspend fun delete(rentId: String)

    @Query("DELETE FROM HLink_Project WHERE rent_id = :rentId AND project_id = :projectId")
    suspend fun deleteById(rentId: String, projectId: String)
}
