/*
 * One shared Room database holds only the controller cache table; callers get it through
 * getInstance and reach rows through controllerDao.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ControllerDeviceCache::class], version = 1, exportSchema = false)
abstract class HLinkDeviceDatabase : RoomDatabase() {
    abstract fun controllerDao(): ControllerDeviceDao

    companion object {
        @Volatile
        private var INSTANCE: HLinkDeviceDatabase? = null
        /**
         * The check and the build both run under the companion lock, so concurrent first calls
         * build one database; the application context keeps no Activity alive.
         */
        fun getInstance(context: Context): HLinkDeviceDatabase {
            synchronized(this) {
                return INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    HLinkDeviceDatabase::class.java, "hlinkDevice_database"
                ).build()
                    .also {
                        INSTANCE = it
                    }
            }
        }
    }
}
