package com.huawei.smartcampus.hlinkapp.tools.viewModel

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.CertificateDao
import com.huawei.smartcampus.core.data.DdcCertificate
import com.huawei.smartcampus.core.di.campusModule
import com.huawei.smartcampus.hilinkapp.common.di.commonModule
import com.huawei.smartcampus.hlinkapp.di.appModule
import com.huawei.smartcampus.hlinkapp.di.viewModelModule
import com.huawei.smartcampus.hlinkapp.moduledevice.data.HLinkDeviceDatabase
import com.huawei.smartcampus.hlinkapp.moduledevice.di.deviceModel
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import com.huawei.smartcampus.libomip.omip.DevCertInfo
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * ToolsViewModel as viewModelModule builds it, on the app's certificate repository and database,
 * and over the app's BLE path to the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [LinkedGatt::class, LinkedGattServer::class])
class ToolsViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var koinApp: KoinApplication? = null
    private var standIn: ControllerStandIn? = null

    private fun start(): Koin {
        koinApp = koinApplication {
            androidContext(app)
            modules(commonModule, campusModule, appModule, deviceModel, viewModelModule)
        }
        return koinApp!!.koin
    }

    /** Starts the stand-in and connects to it as DeviceConnectActivity does before the tools screens. */
    private fun connect(koin: Koin) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        standIn = ControllerStandIn(app).also { it.start() }
        Radio.place(CONTROLLER)
        val connect = koin.get<BluetoothConnectViewModel>()
        await(connect.connectBleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CONTROLLER)))
        await(connect.discoveryDevice())
    }

    @After
    fun tearDown() {
        standIn?.stop()
        koinApp?.close()
        Radio.reset()
        CampusDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        HLinkDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun pickedCertificatesAreListedInTheChosenOrderAndADeletedOneIsGone() {
        val koin = start()
        val viewModel = koin.get<ToolsViewModel>()
        val dao = koin.get<CertificateDao>()
        // As CertFragment stores a picked file: the document is copied in and listed by its name.
        val certificates = listOf("b.pem" to 300, "a.pem" to 100, "c.pem" to 200).map { (name, size) ->
            val uri = Uri.parse("content://com.android.providers.downloads.documents/document/$name")
            shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(ByteArray(size)))
            val path = viewModel.getPath(uri)!!
            assertEquals(size.toLong(), File(path).length())
            DdcCertificate("pem", name, path, viewModel.currentTime).also { viewModel.saveCertFile(it) }
        }
        awaitRows(dao, 3)

        viewModel.orderModel = ToolsConstant.ORDER_NAME
        assertEquals(listOf("a.pem", "b.pem", "c.pem"), await(viewModel.queryCertFileList()).map { it.certName })
        viewModel.orderModel = ToolsConstant.ORDER_SIZE
        assertEquals(listOf("a.pem", "c.pem", "b.pem"), await(viewModel.queryCertFileList()).map { it.certName })

        viewModel.delCertFile(certificates[0])
        awaitRows(dao, 2)
        assertEquals(listOf("a.pem", "c.pem"), await(viewModel.queryCertFileList()).map { it.certName })
    }

    @Test
    fun theFirmwareScreenGetsTheControllerAndItsVersionsFromTheDevice() {
        val koin = start()
        connect(koin)
        val viewModel = koin.get<ToolsViewModel>()

        val controller = await(viewModel.queryDdcControllers(3000L)).single()
        assertEquals(listOf("ZX01210315000042V2", "DDC", "hlink-ddc-0042"), listOf(controller.sn, controller.type, controller.name))
        val versions = await(viewModel.queryDdcFirmwares(3000L))!!
        assertEquals(listOf("1.2.0", "1.0.3", "1.1.0", "2.0.1"), listOf(versions.fwv, versions.btv, versions.mov, versions.hlv))
    }

    @Test
    fun theCertificateInfoScreenListsTheControllersCertificatesAndTheControllerAcceptsAReboot() {
        val koin = start()
        connect(koin)
        val viewModel = koin.get<ToolsViewModel>()

        // DdcCertInfoFragment lists these rows; a tapped row becomes currentCertInfo/currentCertDetailInfo.
        assertEquals(listOf(DevCertInfo("devCert", "device.pem", "3A7F0C12", "CN=Campus Device CA",
            "2021-03-15 00:00:00", "2031-03-15 00:00:00", "CN=ZX01210315000042V2", "actived", "default")),
            await(viewModel.queryCertDetailList(3000L)))
        assertEquals(0, await(viewModel.rebootController(1000L, 3)))
    }

    /** Saving and deleting report nothing back; waits until the table holds [count] rows. */
    private fun awaitRows(dao: CertificateDao, count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { dao.getCerticateList() }.size != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(count, runBlocking { dao.getCerticateList() }.size)
    }

    /** Runs the main looper until [live] has a value. */
    private fun <T> await(live: LiveData<T>): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        live.observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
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

    private companion object {
        const val CONTROLLER = "C0:FF:EE:00:00:42"
    }
}
