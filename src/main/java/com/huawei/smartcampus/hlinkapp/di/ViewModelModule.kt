/*
 * Registers Koin factories for the app's screen view models. Each one is created when a view first
 * asks for it and is kept for that owner's lifetime. Every constructor argument is resolved from
 * the Koin graph by its parameter type, except those wrapped in named(...), which are looked up by
 * the settings preferences qualifier. These definitions take effect only once the module is loaded
 * into a started Koin application.
 */
package com.huawei.smartcampus.hlinkapp.di

import com.huawei.smartcampus.hlinkapp.home.viewmodel.ConfigPanelViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerPanelRecognizeViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ProjectListViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.SmartCableConnectionViewModel
import com.huawei.smartcampus.hlinkapp.login.viewmodel.LoginViewModel
import com.huawei.smartcampus.hlinkapp.login.viewmodel.ServerListViewModel
import com.huawei.smartcampus.hlinkapp.login.viewmodel.SettingServerViewModel
import com.huawei.smartcampus.hlinkapp.my.viewModel.PeopleInfoViewModel
import com.huawei.smartcampus.hlinkapp.tools.viewModel.LogReportingViewModel
import com.huawei.smartcampus.hlinkapp.tools.viewModel.ToolsViewModel
import com.huawei.smartcampus.hlinkapp.welcome.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {

    viewModel { ServerListViewModel(get()) }

    viewModel { SettingServerViewModel(get() , get()) }

    // The qualified get() must sit at the parameter that expects the settings object. Its string
    // has to match that definition's qualifier exactly, or resolution throws when the view model
    // is created.
    viewModel { LoginViewModel(get(), get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), get()) }

    // Of the six parameters, only the last is qualified; the other five come from unqualified
    // definitions of their types.
    viewModel { DdcConfigViewModel(get(), get(), get(), get(), get(), get( named("com.huawei.smartcampus.hlinkapp.settings_preferences"))) }

    viewModel { FccConfigViewModel(get(),get(),get()) }

    viewModel { ProjectListViewModel(get(), get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), get(), get()) }

    viewModel { ConfigPanelViewModel(get(), get(), get(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))) }

    viewModel { PeopleInfoViewModel(get(), get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")) , get()) }

    viewModel { SplashViewModel( get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")) , get() ) }

    viewModel { ControllerPanelRecognizeViewModel( get(), get()) }

    viewModel { SmartCableConnectionViewModel( get(), get()) }

    viewModel { ToolsViewModel( get(), get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), get()) }

    // Here the qualified dependency is the first parameter, so moving it would change which type
    // Koin is asked for under that name.
    viewModel { LogReportingViewModel( get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), get(), get(), get() ) }

}
