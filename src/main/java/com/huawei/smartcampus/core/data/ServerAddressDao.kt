/*
 * Room DAO for server address rows and for the asset rows stored against the same login URL. The
 * insert methods use REPLACE, so writing a row whose key already exists overwrites it.
 * getServerAddress and queryServerAddress return LiveData that Room refreshes on table changes,
 * while the suspend lookups return one row or null.
 */
package com.huawei.smartcampus.core.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ServerAddressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(serverAddress: ServerAddress)

    @Query("DELETE FROM HLINK_ServerAddress WHERE login_Url = :loginUrl")
    suspend fun deleteServerAddress(loginUrl: String)

    /**
     * Emits again whenever the table changes.
     */
    @Query("SELECT * from HLINK_ServerAddress")
    fun getServerAddress(): LiveData<List<ServerAddress>>

    /**
     * LIMIT 1 without ORDER BY means that when several rows share a base URL, which one comes back
     * is not fixed.
     */
    @Query("SELECT * FROM HLINK_ServerAddress where base_Url = :baseUrl LIMIT 1")
    suspend fun queryServerAddressByBaseUrl(baseUrl: String): ServerAddress?

    @Query("SELECT * FROM HLINK_ServerAddress where login_Url = :loginUrl LIMIT 1")
    fun queryServerAddress(loginUrl: String): LiveData<ServerAddress>

    @Query("SELECT * FROM HLINK_ServerAddress where login_Url = :loginUrl LIMIT 1")
    suspend fun queryServerAddressByLoginUrl(loginUrl: String): ServerAddress?
    
    @Query("SELECT * FROM HLINK_ServerAddressAsset where login_Url = :loginUrl LIMIT 1")
    suspend fun queryServerAddressAssetByLoginUrl(loginUrl: String): ServerAddressAsset?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServerAddressAsset(serverAddressAsset: ServerAddressAsset)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateServerAddressAsset(serverAddressAsset: ServerAddressAsset)
}
