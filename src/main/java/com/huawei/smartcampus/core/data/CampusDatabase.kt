/*
 * Declares the app's single Room database, with its tables for servers, people, projects,
 * controllers, lamps, certificates, firmware and logs, and one DAO getter per table group.
 * getInstance builds it lazily under a lock. On first open it copies the bundled asset database.
 * Callers then reach the tables only through the abstract DAO getters, whose code Room generates.
 */
package com.huawei.smartcampus.core.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.huawei.smartcampus.hilinkapp.common.data.ControllerPoint

@Database(
    entities = [ServerAddress::class, PersonInfo::class, Project::class, SystemInfo::class,
        ServerAddressAsset::class, Dictionary::class, ControllerTemplate::class,
        ControllerConfigStatus::class, ControllerPoint::class, LampDevice::class,
        DdcCertificate::class, DdcFirmware::class, LogReport::class],
    version = 1, exportSchema = true
)
abstract class CampusDatabase: RoomDatabase() {
    abstract fun certificateDao(): CertificateDao
    abstract fun projectDao(): ProjectDao
    abstract fun lampDeviceDao(): LampDeviceDao
    abstract fun logReportDao(): LogReportDao
    abstract fun systemDao(): SystemDao
    abstract fun controllerDao(): ControllerDao
    abstract fun firmwareDao(): FirmwareDao
    abstract fun dictionaryDao(): DictionaryDao
    abstract fun personInfoDao(): PersonInfoDao
    abstract fun serverAddressDao(): ServerAddressDao
    companion object {
        @Volatile
        private var INSTANCE: CampusDatabase? = null

        /**
         * The builder gets the application context, so the cached singleton never holds the
         * caller's Activity or other short-lived context.
         */
        fun getInstance(context: Context): CampusDatabase {
            // The null check and the build both run under the companion's lock, so callers that
            // race on first use all receive the same instance.
            synchronized(this) {
                // On first creation the database is prepopulated from the bundled asset file
                val instance: CampusDatabase = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    CampusDatabase::class.java,
                    "hiCampus_database"
                ).createFromAsset("databases/campus.db"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
