package com.huawei.smartcampus.core.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class PersonInfoDao {
    /**
     * Emits again whenever the row for this loginUrl changes.
     */
    @Query("SELECT * FROM PersonInfo WHERE loginUrl = :loginUrl")
    abstract fun queryCurrentPersonInfo(loginUrl:String): LiveData<PersonInfo>

    @Query("SELECT * FROM PersonInfo WHERE loginUrl = :loginUrl")
    abstract suspend fun queryCurrentPersonInfoByURL(loginUrl:String): PersonInfo

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(personInfo: PersonInfo)

    // 先删除同一登录地址下的记录
    @Query("DELETE FROM PersonInfo WHERE loginUrl = :loginUrl")
    abstract suspend fun deleteAll(loginUrl:String)

    /**
     * Runs the delete and insert in one transaction, so readers never see this loginUrl without a
     * record, and at most one row per loginUrl remains.
     */
    @Transaction
    open suspend fun savePersonInfo(personInfo: PersonInfo){
        this.deleteAll(personInfo.loginUrl)
        this.insert(personInfo)
    }
}
