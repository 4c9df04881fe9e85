/*
 * Wraps a server address DAO, exposing its stored addresses as LiveData and turning any insert or
 * replace exception into a logged false return.
 */
package com.huawei.smartcampus.hlinkapp.login.data

import androidx.lifecycle.LiveData
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.data.ServerAddressDao
import timber.log.Timber

class ServerAddressRepository(private val serverAddressDao: ServerAddressDao) {

    /**
     * Obtained once when the repository is built; callers observe this object rather than querying
     * the DAO again.
     */
    val serverList: LiveData<List<ServerAddress>> = serverAddressDao.getServerAddress()

    suspend fun saveServiceAddress(serverAddress: ServerAddress): Boolean {
        return try {
            serverAddressDao.insert(serverAddress)
            true
        } catch (e: Exception) {
            Timber.e("saveStatus ${e.message}")
            false
        }
    }

    /**
     * Removes the entry for [formUrl] and stores [serverAddress] in its place.
     */
    suspend fun updateServiceAddress(serverAddress: ServerAddress, formUrl: String): Boolean {
        return try {
            // Delete runs before insert, and an exception from either call is caught below and
            // returned as false.
            serverAddressDao.deleteServerAddress(formUrl)
            serverAddressDao.insert(serverAddress)
            true
        } catch (e: Exception) {
            Timber.e("saveStatus ${e.message}")
            false
        }
    }
}
