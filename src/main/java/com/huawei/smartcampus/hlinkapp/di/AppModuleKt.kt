/*
 * Registers the app's repositories as Koin singletons, each built lazily on first request and then
 * reused for the life of the Koin container. Constructor dependencies are filled with get(), which
 * resolves by parameter type, so the DAOs, the BLE event callback and the named preferences must
 * be defined in other modules loaded into the same container. androidContext() only works if the
 * context was supplied when Koin started.
 */
package com.huawei.smartcampus.hlinkapp.di

import com.huawei.smartcampus.hlinkapp.login.data.ServerAddressRepository
import com.huawei.smartcampus.hlinkapp.repository.CertificateRepository
import com.huawei.smartcampus.hlinkapp.repository.ControllerRepository
import com.huawei.smartcampus.hlinkapp.repository.DownloadRepository
import com.huawei.smartcampus.hlinkapp.repository.LampControlRepository
import com.huawei.smartcampus.hlinkapp.repository.LogReportingRepository
import com.huawei.smartcampus.hlinkapp.repository.OffLineLoadRepository
import com.huawei.smartcampus.hlinkapp.repository.QueryProjectListRepository
import com.huawei.smartcampus.hlinkapp.repository.QuerySystemListRepository
import com.huawei.smartcampus.hlinkapp.repository.SpaceRepository
import com.huawei.smartcampus.hlinkapp.repository.SystemManagementRepository
import com.huawei.smartcampus.hlinkapp.repository.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Has no effect until this module is passed to startKoin together with the modules that provide
 * the DAOs and the callback; a missing definition fails only when that repository is first
 * injected.
 */
val appModule = module {

    // Needs only its DAO, with no context or preferences.
    single {
        ServerAddressRepository(serverAddressDao = get())
    }
    single {
        // Every repository that takes the preferences resolves them by the same qualifier name, so
        // all of them read and write one shared preferences instance; renaming the qualifier here without
        // renaming the matching definition makes resolution fail at first injection.
        UserRepository(context = androidContext(), serverAddressDao = get(), personInfoDao = get(), preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }
    // Each bare get() picks its definition from the declared type of the parameter it fills.
    single {
        QueryProjectListRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), dao = get())
    }
    single {
        ControllerRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), dao = get())
    }

    single {
        QuerySystemListRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), dao = get())
    }

    single {
        DownloadRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext())
    }
    single {
        SpaceRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext())
    }

    // The three DAOs are distinct parameters, each resolved separately by its own type.
    single {
        OffLineLoadRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), sysDao = get(), projectDao = get(), controllerDao = get())
    }
    single {
        // The callback is resolved by type, so the lamp, certificate and log repositories all
        // receive whatever its definition produces.
        LampControlRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), bleEventCallback = get(), lampDeviceDao = get())
    }
    single {
        CertificateRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext()
            , certificateDao = get(), firmwareDao = get(), bleEventCallback = get())
    }
    single {
        // The preferences argument is named sharedPreferences here to match this constructor's
        // parameter name.
        LogReportingRepository(sharedPreferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), bleEventCallback = get(), logReportDao = get())
    }
    single {
        // Takes only the shared preferences and no context.
        SystemManagementRepository(preferences = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }

}
