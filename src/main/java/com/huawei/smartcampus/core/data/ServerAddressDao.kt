package com.huawei.smartcampus.core.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Stored addresses are keyed by base_url; the loginUrl parameters below are matched against that
 * column.
 */
@Dao
interface ServerAddressDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(serverAddress: ServerAddress)

    /**
     * Deleting an absent URL is a no-op, not an error.
     */
    @Query("DELETE from server_address WHERE base_url = :loginUrl")
    suspend fun deleteServerAddress(loginUrl: String)

    /**
     * Emits again whenever the table changes, sorted by base_url.
     */
    @Query("SELECT * from server_address order by base_url")
    fun getServerAddress(): LiveData<List<ServerAddress>>

    /**
     * Returns null when no row matches; LIMIT 1 keeps the result single.
     */
    @Query("SELECT * from server_address WHERE base_url = :baseUrl LIMIT 1")
    suspend fun queryServerAddressByBaseUrl(baseUrl: String): ServerAddress?

    @Query("SELECT * from server_address WHERE base_url = :loginUrl")
    fun queryServerAddress(loginUrl: String): LiveData<ServerAddress>

    /**
     * Same lookup as queryServerAddressByBaseUrl, under the login-URL name.
     */
    @Query("SELECT * from server_address WHERE base_url = :loginUrl LIMIT 1")
    suspend fun queryServerAddressByLoginUrl(loginUrl: String): ServerAddress?
    
    @Query("SELECT * from server_address_asset WHERE loginUrl = :loginUrl LIMIT 1")
    suspend fun queryServerAddressAssetByLoginUrl(loginUrl: String): ServerAddressAsset?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServerAddressAsset(serverAddressAsset: ServerAddressAsset)

    /**
     * Only updates an existing row with this loginUrl; a missing row is left absent, so first save
     * goes through insertServerAddressAsset.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateServerAddressAsset(serverAddressAsset: ServerAddressAsset)
}
