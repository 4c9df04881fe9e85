/*
 * Room access to stored user profiles, always scoped by login address. savePersonInfo replaces
 * every row for an address with the given one inside one transaction, so at most one profile per
 * address remains after a save.
 */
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
     * Returns only a row whose login_status is true. The LiveData re-emits when the table changes
     * and emits null when no row matches.
     */
    @Query("Select * from HLink_PersonInfo where login_status = 1 and login_url = :loginUrl LIMIT 1")
    abstract fun queryCurrentPersonInfo(loginUrl:String): LiveData<PersonInfo>

    /**
     * Ignores login_status, and returns null when the address has no row.
     */
    @Query("Select * from HLink_PersonInfo where login_url = :loginUrl LIMIT 1")
    abstract suspend fun queryCurrentPersonInfoByURL(loginUrl:String): PersonInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(personInfo: PersonInfo)

    // 先删除同一登录地址下的记录
    @Query("DELETE from HLink_PersonInfo where login_url = :loginUrl")
    abstract suspend fun deleteAll(loginUrl:String)

    @Transaction
    open suspend fun savePersonInfo(personInfo: PersonInfo){
        // Deleting first keeps a different account saved earlier under the same address from
        // lingering beside the new one.
        this.deleteAll(personInfo.loginUrl)
        this.insert(personInfo)
    }
}
