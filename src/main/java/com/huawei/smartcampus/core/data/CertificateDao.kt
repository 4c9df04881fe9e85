/*
 * Reads and writes DdcCertificate rows in HLINK_Certificate, with queries keyed by cert_name.
 * Every call suspends, so it must run from a coroutine.
 */
package com.huawei.smartcampus.core.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CertificateDao {
    @Query("SELECT * from HLINK_Certificate")
    suspend fun getCerticateList(): List<DdcCertificate>

    /**
     * Returns null when no row has that name; LIMIT 1 keeps one row if several match.
     */
    @Query("SELECT * FROM HLINK_Certificate where cert_name = :certName LIMIT 1")
    suspend fun queryCertficate(certName: String) :DdcCertificate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCertficate(cert: DdcCertificate)

    /**
     * REPLACE makes an update that collides with an existing key overwrite that row instead of
     * failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCertficate(cert: DdcCertificate)

    /**
     * Deletes every row with that name and does nothing when none exist.
     */
    @Query("DELETE FROM HLINK_Certificate where cert_name = :certName")
    suspend fun deleteCertficate(certName: String)
}
