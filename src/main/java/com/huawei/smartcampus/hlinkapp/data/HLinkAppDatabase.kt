/*
 * Keeps one Room database, stored under the name hlinkApp_database, for the whole process, built
 * on the first getInstance call and returned on every later one.
 */
package com.huawei.smartcampus.hlinkapp.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * HLinkAppDatabase is a class to create the app database
 *
 */
abstract class HLinkAppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: HLinkAppDatabase? = null

        fun getInstance(context: Context): HLinkAppDatabase {
            // The check and the build both run under the companion's lock, so concurrent first
            // calls create just one instance.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // applicationContext keeps the database from holding on to the caller's
                    // activity.
                    instance = Room.databaseBuilder(
                            context.applicationContext,
                            HLinkAppDatabase::class.java,
                            "hlinkApp_database"
                    ).build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
