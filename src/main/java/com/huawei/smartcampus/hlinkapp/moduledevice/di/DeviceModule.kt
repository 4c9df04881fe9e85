/*
 * Declares a Koin module that registers the device feature's singletons (Bluetooth adapter, a
 * shared BLE event callback, the device database and its DAO, a repository) and two view model
 * factories. Dependencies are resolved by type through get(), except the preferences object, which
 * is looked up by a string qualifier.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.di

import android.bluetooth.BluetoothAdapter
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceDao
import com.huawei.smartcampus.hlinkapp.moduledevice.data.HLinkDeviceDatabase
import com.huawei.smartcampus.hlinkapp.moduledevice.repository.NearbyMessageRepository
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deviceModel = module {
    single { provideBluetoothAdapter() }

    // As a single, every injection of EventCallback<BleDevice> receives the same instance.
    single<EventCallback<BleDevice>> {
        EventCallback<BleDevice>()
    }

    single {
        NearbyMessageRepository(
                get(),
                get(),
                get(),
                get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")))
    }

    // Koin resolves lazily, so depending on the database declared below is fine.
    single<ControllerDeviceDao> { get<HLinkDeviceDatabase>().controllerDao() }

    single { HLinkDeviceDatabase.getInstance(androidContext()) }

    viewModel { ControllerDeviceViewModel(
            androidContext(),
            get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")),
            get())
    }

    viewModel {
        BluetoothConnectViewModel(androidContext(),
                get(named("com.huawei.smartcampus.hlinkapp.settings_preferences")), get(),
                get(),
                get())
    }
}

/**
 * Returns null on hardware without Bluetooth, so consumers must handle a null adapter.
 */
fun provideBluetoothAdapter(): BluetoothAdapter? {
    return BluetoothAdapter.getDefaultAdapter()
}
