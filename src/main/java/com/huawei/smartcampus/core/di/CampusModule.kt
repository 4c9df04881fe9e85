/*
 * Registers Koin bindings: the database and its DAOs as app-wide singletons, plus two Retrofit
 * clients and the API service interfaces built from them inside RentScope. Each service lookup
 * carries a base url parameter, which is forwarded to that service's named Retrofit definition.
 * Services can only be resolved from an open RentScope.
 */
package com.huawei.smartcampus.core.di

import android.content.SharedPreferences
import com.huawei.smartcampus.core.api.ControllerService
import com.huawei.smartcampus.core.api.DeviceService
import com.huawei.smartcampus.core.api.DownloadService
import com.huawei.smartcampus.core.api.IamService
import com.huawei.smartcampus.core.api.LampControlService
import com.huawei.smartcampus.core.api.ProjectService
import com.huawei.smartcampus.core.api.ServiceInjector
import com.huawei.smartcampus.core.api.SpaceService
import com.huawei.smartcampus.core.api.SystemService
import com.huawei.smartcampus.core.data.CampusDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val campusModule = module {
  // androidContext() works only if Koin was started with an Android context; every DAO binding
  // below resolves this single database instance.
  single { CampusDatabase.getInstance(androidContext()) }
  single { get<CampusDatabase>().serverAddressDao() }
  single { get<CampusDatabase>().personInfoDao() }
  single { get<CampusDatabase>().projectDao() }
  single { get<CampusDatabase>().controllerDao() }
  single { get<CampusDatabase>().systemDao() }
  single { get<CampusDatabase>().lampDeviceDao() }
  single { get<CampusDatabase>().certificateDao() }
  single { get<CampusDatabase>().firmwareDao() }
  single { get<CampusDatabase>().logReportDao() }
  scope<RentScope> {
    // Inside a scope, scoped keeps the first instance it builds, so the url from the first lookup
    // wins and later urls are ignored until this RentScope instance is closed.
    scoped(named("campusRetrofit")) { (url: String) ->
      ServiceInjector.provideRetrofit(url, get<SharedPreferences>(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }
    // Built the same way as campusRetrofit, but under its own qualifier, so it keeps its own first
    // url; only LampControlService uses it.
    scoped(named("RentLampScopeId")) { (url: String) ->
      ServiceInjector.provideRetrofit(url, get<SharedPreferences>(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }
    // Services are scoped too, so a lookup's url matters only if neither the service nor its
    // client exists yet; resolving IamService with url A, then DeviceService with url B, gives
    // both the client for A.
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(IamService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(DeviceService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(ProjectService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(ControllerService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(SystemService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(DownloadService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("campusRetrofit")) { parametersOf(url) }.create(SpaceService::class.java) }
    scoped { (url: String) -> get<Retrofit>(named("RentLampScopeId")) { parametersOf(url) }.create(LampControlService::class.java) }
  }
}
