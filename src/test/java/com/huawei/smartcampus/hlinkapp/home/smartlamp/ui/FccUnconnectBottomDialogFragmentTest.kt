package com.huawei.smartcampus.hlinkapp.home.smartlamp.ui

import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.view.View
import com.huawei.smartcampus.core.di.campusModule
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.di.appModule
import com.huawei.smartcampus.hlinkapp.di.viewModelModule
import com.huawei.smartcampus.hlinkapp.home.ui.SmartLampControllerActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.di.deviceModel
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.widget.photoview.DrawableDeviceSource
import com.huawei.smartcampus.libomip.ble.BleStates
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sheet SmartLampControllerActivity opens for a tapped, installed FCC while no FCC is
 * connected over Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FccUnconnectBottomDialogFragmentTest {
    /**
     * No lamp server is set: the drawing screen's park query, which the sheet does not need,
     * fails in the background. The FCC link is reported down, as the BLE stack reports it, since
     * the shared link state may still hold a link an earlier test made.
     */
    @Before
    fun startTheAppModulesWithNoFccConnected() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(appModule, viewModelModule, commonModule, campusModule, deviceModel)
        }.koin
        val fcc = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("00:11:22:33:44:55")
        koin.get<EventCallback<BleDevice>>().onConnectionChanged(fcc, BleStates.DISCONNECT)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachButtonOpensTheConnectScreenToComeBackToTheDrawingOrToTheFccConfiguration() {
        val activity = Robolectric.buildActivity(SmartLampControllerActivity::class.java).setup().get()
        val fcc = DrawableDeviceSource("FCC-1", "0,0", "FCC").apply { activeStatus = 1 }

        fun tap(button: Int): DeviceConnectIntent {
            activity.devicePerformClick(fcc)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.fragments
                .filterIsInstance<FccUnconnectBottomDialogFragment>().single()
            sheet.requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(sheet.isAdded)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(DeviceConnectActivity::class.java.name, started.component!!.className)
            return started.getParcelableExtra("deviceConnectIntent")!!
        }

        val toDrawing = tap(R.id.bind_device)
        assertEquals(SmartLampControllerActivity::class.java.name, toDrawing.destination)
        assertFalse(toDrawing.extraIntent.getBoolean("ConfigFlag"))

        val toConfiguration = tap(R.id.config_device)
        assertEquals(SmartLampControllerActivity::class.java.name, toConfiguration.destination)
        assertTrue(toConfiguration.extraIntent.getBoolean("ConfigFlag"))
    }
}
