/*
 * Registers a Koin module that provides one private SharedPreferences instance for the whole app,
 * under a name qualifier, built from the Android Application by the function below.
 */
package com.huawei.smartcampus.hilinkapp.common.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commonModule = module {
    single(named("com.huawei.smartcampus.hlinkapp.settings_preferences")) { provideSettingsPreferences(androidApplication()) }
}

/**
 * The preferences file name equals the Koin qualifier string, and MODE_PRIVATE limits the file to
 * this app.
 */
fun provideSettingsPreferences(app: Application): SharedPreferences {
    return app.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences",
        Context.MODE_PRIVATE
    )
}
