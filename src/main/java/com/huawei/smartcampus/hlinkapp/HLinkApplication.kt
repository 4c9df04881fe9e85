/*
 * Sets up process-wide services once when the app starts: Timber logging to the debug log and to
 * FileLogTree, the Koin container with the Android context and the five listed modules, and a
 * default handler for uncaught exceptions.
 */
package com.huawei.smartcampus.hlinkapp

import android.app.Application
import com.huawei.smartcampus.core.di.campusModule
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hlinkapp.di.appModule
import com.huawei.smartcampus.hlinkapp.di.viewModelModule
import com.huawei.smartcampus.hlinkapp.moduledevice.di.deviceModel
import com.huawei.smartcampus.hlinkapp.util.CrashHandler
import com.huawei.smartcampus.hlinkapp.util.FileLogTree
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

/**
 * Application class
 */
class HLinkApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Planted before startKoin, so anything logged while the modules load already reaches both
        // trees.
        Timber.plant(Timber.DebugTree(), FileLogTree())

        startKoin {
            // ERROR level: Koin 2.x times module loading at lower levels with a kotlin.time API
            // that today's Kotlin runtime no longer has.
            androidLogger(Level.ERROR)
            androidContext(applicationContext)
            modules(appModule, viewModelModule, commonModule, campusModule, deviceModel)
        }
        // Set last; it applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }
}
