package com.huawei.smartcampus.hlinkapp.moduledevice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hlinkapp.moduledevice.data.BleDeviceData
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceCache
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceDao
import com.huawei.smartcampus.hlinkapp.moduledevice.di.deviceModel
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.ControllerDeviceViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.DeviceScanCallback
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's BLE path (view models, NearbyMessageRepository, EventCallback, OmipService,
 * BluetoothUtils, as deviceModel joins them) against the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [LinkedGatt::class, LinkedGattServer::class])
class ControllerLinkTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var standIn: ControllerStandIn? = null
    private lateinit var koin: Koin
    private var koinApp: KoinApplication? = null

    private fun start(password: String? = null, mtu: Int? = null): SharedPreferences {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        koinApp = koinApplication {
            androidContext(app)
            modules(commonModule, deviceModel, module(override = true) {
                single<ControllerDeviceDao> { MemoryDao() }
            })
        }
        koin = koinApp!!.koin
        standIn = ControllerStandIn(app, password = password).also { it.start() }
        Radio.place(CONTROLLER)
        val prefs = koin.get<SharedPreferences>(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))
        if (mtu != null) prefs.edit().putInt("ble_mtu", mtu).commit()
        return prefs
    }

    @After
    fun tearDown() {
        standIn?.stop()
        koinApp?.close()
        Radio.reset()
    }

    @Test
    fun theScanFindsTheControllerThatConnectsAgreesTheMtuAndAnswersDiscoveryWithAFreshChallenge() {
        val prefs = start()
        val viewModel = koin.get<BluetoothConnectViewModel>()
        val found = mutableListOf<BleDeviceData>()
        viewModel.bluetoothAdapter!!.bluetoothLeScanner.startScan(ArrayList(), ScanSettings.Builder().build(),
            DeviceScanCallback(found) {})
        Radio.advertise(CONTROLLER)

        assertEquals(250, await(viewModel.connectBleDevice(found.single().bluetoothDevice)))
        assertEquals(CONTROLLER, prefs.getString("cur_nearby_device_address", null))
        val first = await(viewModel.discoveryDevice())
        val second = await(viewModel.discoveryDevice())
        assertEquals("setPwd", first.operateCode)
        assertTrue(first.challange!!.matches(Regex("[0-9a-f]{32}")))
        assertNotEquals(first.challange, second.challange)
    }

    @Test
    fun aPasswordProofLongerThanOneMtuIsSentInFramesAndOnlyTheRightOneAuthenticates() {
        start(password = "secret-1", mtu = 140)
        val viewModel = koin.get<BluetoothConnectViewModel>()
        val events = koin.get<EventCallback<BleDevice>>()
        assertEquals(140, await(viewModel.connectBleDevice(controller())))

        val wrong = await(viewModel.discoveryDevice())
        assertEquals("showPwd", wrong.operateCode)
        assertNotEquals("0", await(viewModel.showPwdDevice("secret-2", wrong.challange!!, "Y")))
        assertFalse(events.authState)

        val right = await(viewModel.discoveryDevice())
        assertEquals("0", await(viewModel.showPwdDevice("secret-1", right.challange!!, "Y")))
        assertTrue(events.authState)
    }

    @Test
    fun theFirstPasswordIsSetFreelyAndThenChangedOnlyWithTheOldOne() {
        start()
        val viewModel = koin.get<BluetoothConnectViewModel>()
        await(viewModel.connectBleDevice(controller()))
        assertEquals("setPwd", await(viewModel.discoveryDevice()).operateCode)
        assertEquals("0", await(viewModel.setPwdDevice(null, "first-1")))

        assertEquals("showPwd", await(viewModel.discoveryDevice()).operateCode)
        assertNotEquals("0", await(viewModel.setPwdDevice("first-9", "second-2")))
        assertEquals("0", await(viewModel.setPwdDevice("first-1", "second-2")))
        val challenge = await(viewModel.discoveryDevice()).challange!!
        assertEquals("0", await(viewModel.showPwdDevice("second-2", challenge, "Y")))
    }

    @Test
    fun theControllerInfoComesFromTheDeviceAndItsSerialNumber() {
        start()
        val connect = koin.get<BluetoothConnectViewModel>()
        await(connect.connectBleDevice(controller()))
        await(connect.discoveryDevice())

        val viewModel = koin.get<ControllerDeviceViewModel>()
        viewModel.queryControllers()
        val response = await(viewModel.controllerResponse)
        assertEquals("0", response.nearbyMessageResponse.retCode)
        val controller = response.controllers.single()
        assertEquals(listOf("ZX01210315000042V2", "DDC", "DDC-A100", "ZX01", "21", "03", "15", "000042", "V2"),
            with(controller) {
                listOf(serialNumber, controllerType, controllerModel, manufacturerId, manufacturingYear,
                    manufacturingMonth, manufacturingDate, manufacturingSeqId, hardwareVer)
            })
    }

    private fun controller() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CONTROLLER)

    /**
     * Runs the main looper until [live] has a value. Its clock stands still, so the app's own
     * timeouts cannot run out while the first use of a class is slow.
     */
    private fun <T> await(live: LiveData<T>): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        live.observeForever(observer)
        val end = System.currentTimeMillis() + 20_000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            Radio.check()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        live.removeObserver(observer)
        Radio.check()
        assertTrue("no value in time", values.isNotEmpty())
        return values.first()
    }

    private class MemoryDao : ControllerDeviceDao {
        private val rows = mutableMapOf<String, ControllerDeviceCache>()
        override suspend fun queryControllerDevice(macAddress: String) = rows[macAddress]
        override suspend fun insertControllerDevice(deviceInfo: ControllerDeviceCache) {
            rows[deviceInfo.macAddress] = deviceInfo
        }
        override suspend fun updateControllerDevice(deviceInfo: ControllerDeviceCache) {
            rows[deviceInfo.macAddress] = deviceInfo
        }
    }

    private companion object {
        const val CONTROLLER = "C0:FF:EE:00:00:42"
    }
}
