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
 * Koin module that registers each repository as a single instance, so every injection point for a
 * repository type shares one object for the life of the Koin container.
 */
val appModule = module {

    single {
        ServerAddressRepository(dao = get())
    }
    single {
        // Every repository that takes sharePre resolves it by the same qualifier name, so all of
        // them read and write one shared preferences instance; renaming the qualifier here without
        // renaming the matching definition makes resolution fail at first injection.
        UserRepository(context = androidContext(), dao = get(), dao_per = get(), sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }
    single {
        QueryProjectListRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), projectDao = get())
    }
    single {
        ControllerRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), controllerDao = get())
    }

    single {
        QuerySystemListRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), systemDao = get())
    }

    single {
        DownloadRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext())
    }
    single {
        SpaceRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext())
    }

    single {
        // Each untyped get() resolves by the constructor parameter's type, so each DAO and
        // callback type must be declared exactly once in a loaded module.
        OffLineLoadRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), systemDao = get(), projectDao = get(), controllerDao = get())
    }
    single {
        LampControlRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), callback = get(), lampDeviceDao = get())
    }
    single {
        CertificateRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext()
            , dao = get(), dao_fir = get(), callback = get())
    }
    single {
        LogReportingRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), context = androidContext(), callback = get(), dao = get())
    }
    single {
        SystemManagementRepository(sharePre = get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }

}
