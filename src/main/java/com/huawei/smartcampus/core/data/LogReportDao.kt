/*
 * Room access to HLINK_LogReport keyed by log_name: an insert replaces any row with the same name,
 * reads return every row or one by name, and deletes go by name.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Updates match rows by log_name, so an update for a name not yet stored changes nothing, and
 * queryLogReport returns null for an unknown name.
 */
@Dao
interface LogReportDao {

    /**
     * 数据插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLogReport(logReport: LogReport)

    /**
     * 查询所有数据
     */
    @Query("SELECT * from HLINK_LogReport")
    suspend fun getLogReportList(): List<LogReport>

    /**
     * 查询指定数据
     */
    @Query("SELECT * FROM HLINK_LogReport where log_name = :logName LIMIT 1")
    suspend fun queryLogReport(logName: String): LogReport?

    /**
     * 数据更新
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateLogReport(logReport: LogReport)

    /**
     * 删除指定数据
     */
    @Query("DELETE FROM HLINK_LogReport where log_name = :logName")
    suspend fun deleteLogReport(logName: String)
}
