/*
 * Robolectric tests that drive DDC controller commissioning end to end. Each test logs in to a
 * local campus server, places a BLE controller with a known password, and reaches
 * DdcConfigActivity through DeviceConnectActivity and its access-mode dialog. The test then clicks
 * through the navigation destinations, answering dialogs with confirm and pumping the main looper
 * with idle or waitUntil. The assertions read back the current destination, the files written, the
 * local database and what the controller received. The helpers share the server, controller,
 * projectId and config fields, so projectWithController must run before startConfig when a test
 * needs the project's real id.
 */
package com.huawei.smartcampus.hlinkapp.home

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.ControllerPanelQueryCond
import com.huawei.smartcampus.hilinkapp.common.kx.ApplicationPermission
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.PdfPage
import com.huawei.smartcampus.hlinkapp.PdfPages
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.home.ui.DdcConfigActivity
import com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.home.ui.SmartCableConnectionActivity
import com.huawei.smartcampus.hlinkapp.home.viewmodel.SmartCableConnectionViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.hlinkapp.repository.ControllerRepository
import com.huawei.smartcampus.hlinkapp.repository.PageInfo
import com.huawei.smartcampus.hlinkapp.shortcut.ui.NetworkConfigByBleActivity
import com.huawei.smartcampus.libomip.ble.DeviceConnect
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import com.huawei.smartcampus.libomip.omip.OmipService
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import com.huawei.smartcampus.stub.server.CampusData
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult

/**
 * The DDC commissioning jobs through DdcConfigActivity, started as DeviceConnectActivity
 * starts it once the controller is connected and authenticated, under the manifest's
 * HLinkApplication, against the campus-server and controller stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class, PdfPages::class, PdfPage::class])
class DdcConfigJobsTest {
    /**
     * Started once per test instance, so every test gets a fresh server; stopAll closes it.
     */
    private val server = CampusServer.start()

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * The app's settings preferences, read and written directly so a test can seed the stored
     * serial number and check what the binding screen saved.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * Set by startConfig, by the shortcut test and by reconnectWithoutPassword, which replaces it.
     * Tests copy it into a local before the link is rebuilt.
     */
    private var controller: ControllerStandIn? = null

    /**
     * Stays null unless projectWithController ran, and startConfig then falls back to PROJECT_ID.
     */
    private var projectId: String? = null

    /**
     * Kept so a test can drive the activity's lifecycle later (pause, stop, recreate) rather than
     * only the instance it returned.
     */
    private var config: ActivityController<DdcConfigActivity>? = null

    /**
     * Every test starts logged in and with a Wi-Fi scan result list, so the network step's SSID
     * spinner has entries before any screen is built.
     */
    @Before
    fun logIn() {
        AppHost.logIn(server)
        seeWifi()
    }

    /**
     * Order matters here: the BLE link is stopped before the server goes away.
     */
    @After
    fun stopAll() {
        DeviceConnect.stop()
        server.close()
        // Clears WorkManager's static singletons by reflection. A later test that brings
        // WorkManager up through the start-up provider then initializes against its own
        // application, not one left from an earlier test.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * The binding screen first shows the serial number already stored in preferences. A QR code
     * scanned from an image then replaces it on screen and in preferences.
     */
    @Test
    fun theBindingShowsThePickedControllerAndTakesTheSerialNumberFromAScannedCode() {
        preferences.edit(commit = true) {
            putString("ddc_device_serialnumber", "ZX01210315000001V1")
        }
        val activity = startConfig(WIFI)
        assertEquals(R.id.controllerBindingFragment, destination(activity))
        assertEquals(CONTROLLER_NUMBER, activity.findViewById<TextView>(R.id.controllerBindingTextNameVal).text.toString())
        assertEquals("ZX01210315000001V1", activity.findViewById<TextView>(R.id.controllerBindingTextSnVal).text.toString())

        // A real 300 by 300 QR image holding SERIAL_NUMBER is written to the cache dir, so the
        // scan activity decodes an actual picture.
        val picture = File(context.cacheDir, "sn.png")
        picture.outputStream().use {
            ScanUtil.buildBitmap(SERIAL_NUMBER, HmsScan.QRCODE_SCAN_TYPE, 300, 300, null)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Both permissions are granted up front; without them the scan button would not start the
        // scan activity.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.controller_binding_text_sn_val_scan).performClick()
        val scanIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ScanKitActivity::class.java.name, scanIntent.component?.className)
        // The scan activity is built from the very intent the binding screen sent, plus the image
        // path. Its result code and data are handed back as if it had finished.
        val scan = Robolectric.buildActivity(ScanKitActivity::class.java, Intent(scanIntent).putExtra("imagePath", picture.path))
            .setup().get()
        shadowOf(activity).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle()
        // The decoded value reaches the text view asynchronously, so the clock is stepped a frame
        // at a time until it shows.
        waitUntil(clockStepMillis = 16) {
            activity.findViewById<TextView>(R.id.controllerBindingTextSnVal).text.toString() == SERIAL_NUMBER
        }
        assertEquals(SERIAL_NUMBER, preferences.getString("ddc_device_serialnumber", null))

        activity.findViewById<View>(R.id.controllerBindingBtnNext).performClick()
        idle()
        assertEquals(R.id.networkFragment, destination(activity))
    }

    /**
     * A static address with an out-of-range octet is refused before anything is sent; the
     * corrected address is sent together with the Wi-Fi settings.
     */
    @Test
    fun theNetworkStepSendsValidStaticSettingsToTheControllerAndRefusesAnInvalidAddress() {
        val activity = startConfig(WIFI)
        val standIn = controller!!
        activity.findViewById<View>(R.id.controllerBindingBtnNext).performClick()
        idle()
        assertEquals(R.id.networkFragment, destination(activity))

        val ip = address(10, 0, 8, 20)
        // Position 1 is the second scan result, "Plant-B". Passing false skips the selection
        // animation.
        activity.findViewById<Spinner>(R.id.wifiSelect).setSelection(1, false)
        activity.findViewById<EditText>(R.id.password).setText(WIFI_PASSWORD)
        // The net mode is changed before the address fields are filled, and idle lets the screen
        // react to that change first.
        activity.findViewById<Spinner>(R.id.netMode).setSelection(1, false)
        idle()
        activity.findViewById<EditText>(R.id.ipAddr).setText(ip.substringBeforeLast('.') + ".300")
        activity.findViewById<EditText>(R.id.subnetMaskAddr).setText(address(255, 255, 255, 0))
        activity.findViewById<EditText>(R.id.dftGatewayAddr).setText(address(10, 0, 8, 1))
        activity.findViewById<View>(R.id.next).performClick()
        // confirm clicks the positive button of the dialog raised by next.
        confirm()
        waitUntil(clockStepMillis = 16) {
            activity.findViewById<TextView>(R.id.ipErrMsg).text.toString() == activity.getString(R.string.ipErrorMessageTwo)
        }
        // Nothing reached the controller while the address was invalid.
        assertTrue(standIn.network().isEmpty())

        activity.findViewById<EditText>(R.id.ipAddr).setText(ip)
        activity.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { latestDialogTitle() == activity.getString(R.string.submit_success) }
        // "cryptype" comes from the scan result's "[WPA2-PSK]" capabilities, not from anything
        // typed.
        assertEquals(
            mapOf("ssid" to "Plant-B", "pwd" to WIFI_PASSWORD, "wifigwip" to address(10, 0, 8, 1), "staticip" to ip,
                "netmask" to address(255, 255, 255, 0), "cryptype" to "WPA2-PSK"),
            standIn.network()
        )
        // Dismissing the success dialog is what moves on to the edge gateway step.
        confirm()
        assertEquals(R.id.edgeGatewayFragment, destination(activity))
    }

    /**
     * A raw string keeps the double quote and backslash literal, so equality proves the password
     * went through without escaping or truncation.
     */
    @Test
    fun aWifiPasswordWithAQuoteAndABackslashReachesTheControllerAsTyped() {
        val activity = startConfig(WIFI)
        activity.findViewById<View>(R.id.controllerBindingBtnNext).performClick()
        idle()
        activity.findViewById<Spinner>(R.id.wifiSelect).setSelection(1, false)
        activity.findViewById<EditText>(R.id.password).setText("""pl"ant\b-21""")
        activity.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { latestDialogTitle() == activity.getString(R.string.submit_success) }
        assertEquals("""pl"ant\b-21""", controller!!.network()["pwd"])
    }

    /**
     * Position 1 of the mode spinner shows the port field. The address sent is the default string
     * resource, and only the typed port changes.
     */
    @Test
    fun theEdgeGatewayStepSendsTheManualAddressAndAnUnauthenticatedLinkGoesBackToConnect() {
        val activity = startConfig(WIFI)
        val standIn = controller!!
        toEdgeGateway(activity)
        activity.findViewById<Spinner>(R.id.edgeGatewayMode).setSelection(1, false)
        idle()
        activity.findViewById<EditText>(R.id.edgeGatewayPort).setText("8443")
        activity.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { latestDialogTitle() == activity.getString(R.string.submit_success) }
        assertEquals(mapOf("gwip" to activity.getString(R.string.edgeGatewayIp_default), "gwport" to "8443"), standIn.network())
        confirm()
        // After the edge gateway step the flow lands on the cable diagram.
        assertEquals(R.id.deviceConnectCableDiagramFragment, destination(activity))

        // A new link that has not proved the password is refused, and the user is sent to connect again.
        reconnectWithoutPassword()
        // Back returns from the diagram to the edge gateway screen, which is then submitted over
        // the link that has not proved the password.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.edgeGatewayFragment, destination(activity))
        activity.findViewById<View>(R.id.next).performClick()
        confirm()
        // The re-authentication is started on the application context, so it is polled from the
        // application's shadow rather than the activity's.
        waitUntil { shadowOf(context).peekNextStartedActivity() != null }
        val reAuth = shadowOf(context).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, reAuth.component?.className)
        // No project was created here, so the intent carries the PROJECT_ID fallback that
        // startConfig used.
        assertEquals(PROJECT_ID, reAuth.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")?.projectId)
        // The sending dialog does not stay over the screen.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Creating WelcomeActivity publishes the dynamic shortcuts. The one with id "id1" carries the
     * intent that leads, after connecting, to NetworkConfigByBleActivity with network and edge
     * gateway pages.
     */
    @Test
    fun theLauncherShortcutLeadsThroughTheConnectionToTheNetworkAndEdgeGatewayPages() {
        Robolectric.buildActivity(WelcomeActivity::class.java).create()
        val shortcut = context.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single { it.id == "id1" }
        // The controller is recorded in the field so stopAll's cleanup and later checks see the
        // same one this test connects to.
        val standIn = DeviceConnect.place(BLE_PASSWORD).also { controller = it }
        val connectActivity = DeviceConnect.connect(shortcut.intent, BLE_PASSWORD)
        connectActivity.findViewById<View>(com.huawei.smartcampus.hlink.modulecontroller.R.id.nextBtn).performClick()
        val next = shadowOf(connectActivity).nextStartedActivity
        assertEquals(NetworkConfigByBleActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(NetworkConfigByBleActivity::class.java, next).setup().get()
        idle()
        // Position 0 is "Office", the first scan result from seeWifi.
        activity.findViewById<Spinner>(R.id.wifiSelect).setSelection(0, false)
        activity.findViewById<EditText>(R.id.password).setText(WIFI_PASSWORD)
        activity.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { latestDialogTitle() == activity.getString(R.string.submit_success) }
        confirm()
        // After the success dialog the pager has moved from page 0 to page 1, the edge gateway
        // page.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // Only the SSID and password are expected here, with no address keys, because the net mode
        // was never changed.
        assertEquals(mapOf("ssid" to "Office", "pwd" to WIFI_PASSWORD), standIn.network())

        // The edge gateway page lives inside the pager, so its views are looked up from the
        // fragment rather than the activity.
        val page = activity.supportFragmentManager.fragments.single { it is EdgeGatewayFragment }.requireView()
        page.findViewById<Spinner>(R.id.edgeGatewayMode).setSelection(1, false)
        idle()
        // No port is typed, so both the default address and the default port resource must arrive.
        page.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { latestDialogTitle() == activity.getString(R.string.submit_success) }
        assertEquals(activity.getString(R.string.edgeGatewayIp_default), standIn.network()["gwip"])
        assertEquals(activity.getString(R.string.edgeGatewayPort_default), standIn.network()["gwport"])
    }

    /**
     * In PLC mode the config opens on the cable diagram. The PDF fetched from the server is saved
     * byte for byte, rendered with both pages, and shared as a PDF through the app's file
     * provider.
     */
    @Test
    fun theWiringDiagramIsDownloadedCheckedShownAndOpenedThroughTheFileProvider() {
        val project = projectWithController()
        val activity = startConfig(PLC)
        assertEquals(R.id.deviceConnectCableDiagramFragment, destination(activity))
        waitForDiagram(activity)
        val file = File(context.getExternalFilesDir(null), "diagram/$CONTROLLER_NUMBER.pdf")
        assertTrue(file.readBytes().contentEquals(project.controller(CONTROLLER_NUMBER).diagram()))
        // Two pages match pdf(2). The tips view hides because the file was accepted.
        assertEquals(2, activity.findViewById<PDFView>(R.id.pdfView).pageCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tips).visibility)

        // The download menu item does not write anything new; it starts a chooser that wraps a
        // view intent for the saved file.
        activity.findViewById<Toolbar>(R.id.configParamTopBar).menu.performIdentifierAction(R.id.ddc_config_download, 0)
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("hlinkFileProvider", view.data?.authority)
        // Reading the shared URI back through the content resolver proves the provider serves the
        // same file.
        val shared = context.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() }
        assertTrue(shared.contentEquals(file.readBytes()))
    }

    /**
     * Tabs 1 and 2 open the device list and the logic screen, and ending on tab 0 checks the way
     * back to the diagram too.
     */
    @Test
    fun inPlcModeEachTabOpensItsOwnScreen() {
        projectWithController()
        val activity = startConfig(PLC)
        waitForDiagram(activity)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        for ((tab, screen) in listOf(1 to R.id.deviceListFragment, 2 to R.id.ddcConfigLogicFragment,
                0 to R.id.deviceConnectCableDiagramFragment)) {
            tabs.getTabAt(tab)!!.view.performClick()
            idle()
            assertEquals(screen, destination(activity))
        }
    }

    /**
     * Backgrounding and returning walks the activity through pause, stop, start and resume. The
     * shown destination and the selected tab must both survive that.
     */
    @Test
    fun inPlcModeTheStepShownStaysWhenTheConfigComesBackToTheFront() {
        projectWithController()
        val activity = startConfig(PLC)
        toDeviceList(activity)
        config!!.pause().stop().start().resume()
        idle()
        assertEquals(R.id.deviceListFragment, destination(activity))
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
    }

    /**
     * recreate rebuilds the activity as a screen rotation does. The navigation back stack must
     * come back with it, so back from the network step still reaches the binding.
     */
    @Test
    fun afterTheScreenTurnsBackFromTheNetworkStepLeadsToTheBinding() {
        val activity = startConfig(WIFI)
        activity.findViewById<View>(R.id.controllerBindingBtnNext).performClick()
        idle()
        val turned = config!!.recreate().get()
        idle()
        assertEquals(R.id.networkFragment, destination(turned))
        turned.onBackPressed()
        idle()
        assertEquals(R.id.controllerBindingFragment, destination(turned))
    }

    /**
     * The checksum recorded when the controller list was read no longer matches the bytes now
     * served.
     */
    @Test
    fun aDiagramWhoseChecksumDoesNotMatchIsNotShown() {
        val project = projectWithController()
        // The diagram changed on the server after the controller list was read.
        project.controller(CONTROLLER_NUMBER).diagram(pdf(1))
        val activity = startConfig(PLC)
        waitForDiagram(activity)
        // On mismatch the tips view shows and the PDF view stays empty (0 pages).
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tips).visibility)
        assertEquals(0, activity.findViewById<PDFView>(R.id.pdfView).pageCount)
    }

    /**
     * The OCR scan menu opens SmartCableConnectionActivity, which loads the controller's IO points
     * into the local database. A recognised port label then opens a bottom sheet for the matching
     * point.
     */
    @Test
    fun theIoPointsAreLoadedFromTheServerAndFoundByTheirPort() {
        projectWithController()
        val activity = startConfig(PLC)
        waitForDiagram(activity)
        // The spread operator passes every permission the camera feature declares.
        shadowOf(context).grantPermissions(*ApplicationPermission.CameraPermission.permissions)
        activity.findViewById<Toolbar>(R.id.configParamTopBar).menu.performIdentifierAction(R.id.ddc_ocr_scan, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SmartCableConnectionActivity::class.java.name, next.component?.className)
        // WorkManager comes up as the manifest's start-up provider brings it up on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.huawei.smartcampus.hlinkapp.androidx-startup")
        val cable = Robolectric.buildActivity(SmartCableConnectionActivity::class.java, next).setup().get()
        val dao = CampusDatabase.getInstance(context).systemDao()
        // Conditions are rent id, project id, controller number and port. The wait ends once the
        // point for port IN3 is stored locally.
        val conditions = ControllerPanelQueryCond(CampusServer.DEFAULT_RENT_ID, projectId!!, CONTROLLER_NUMBER, "IN3")
        waitUntil(clockStepMillis = 10) { runBlocking { dao.queryControllerPoint(conditions) } != null }

        // The recognition reads a port label on the terminals.
        val viewModel = ViewModelProvider(cable)[SmartCableConnectionViewModel::class.java]
        // Setting the analyzer result directly stands for one recognised text block reading "IN3".
        // An empty Rect and no lines are enough for the lookup by port.
        viewModel.analyzerResults.value = listOf(MLText.Block("IN3", Rect(), emptyList()))
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog()
        // The point is bound on the next frame.
        waitUntil(clockStepMillis = 16) { sheet.findViewById<TextView>(R.id.ioPort).text.toString() == "IN3" }
        assertEquals("Supply fan run", sheet.findViewById<TextView>(R.id.controllerName).text.toString())
        assertEquals("AHU-3 supply fan", sheet.findViewById<TextView>(R.id.deviceNameValue).text.toString())
    }

    /**
     * The device list shows the server's two systems in order. Binding the first one adds it on
     * the controller, and swiping its row left and tapping the uncovered button removes it there.
     */
    @Test
    fun fieldDevicesListedFromTheServerAreBoundAndUnboundOnTheController() {
        projectWithController()
        val activity = startConfig(PLC)
        val standIn = controller!!
        val listed = toDeviceList(activity)
        assertEquals(listOf("AHU-3 supply fan", "AHU-3 damper"), (0 until listed.childCount).map {
            listed.getChildAt(it).findViewById<TextView>(R.id.devicNameRight).text.toString()
        })
        bindFirstDevice(activity)
        assertEquals(listOf("AHU-3 supply fan"), standIn.deviceNames())

        // Swiped to the left, the row uncovers the button that unbinds the device.
        val rows = activity.findViewById<RecyclerView>(R.id.device_recycler_view)
        val row = rows.getChildAt(0)
        // Touches are aimed at the vertical middle of the first row.
        val y = row.top + row.height / 2f
        touch(rows, MotionEvent.ACTION_DOWN, rows.width - 10f, y)
        // Ten move steps of a tenth of the width each. For a 1080 pixel wide list, x goes 1070,
        // 962 and so on down to -10, a full-width drag to the left.
        for (step in 1..10) touch(rows, MotionEvent.ACTION_MOVE, rows.width - 10f - step * rows.width / 10f, y)
        touch(rows, MotionEvent.ACTION_UP, 0f, y)
        // A second of looper time lets the swipe settle before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // A tap at mid-width lands on the button the swipe uncovered.
        touch(rows, MotionEvent.ACTION_DOWN, rows.width / 2f, y)
        touch(rows, MotionEvent.ACTION_UP, rows.width / 2f, y)
        // Radio.check lets pending BLE events through on each poll; without it the unbind would
        // never reach the controller.
        waitUntil { Radio.check(); standIn.deviceNames().isEmpty() }
    }

    /**
     * The logic file is downloaded from the server, then written to the controller over BLE as a
     * "ctlLogic" file. Completing then marks the controller "Configed" in the local database and
     * returns to HomeActivity.
     */
    @Test
    fun theControlLogicIsDownloadedWrittenToTheControllerAndTheConfigFinished() {
        val project = projectWithController()
        val activity = startConfig(PLC)
        val standIn = controller!!
        toDeviceList(activity)
        bindFirstDevice(activity)
        activity.findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals(R.id.ddcConfigLogicFragment, destination(activity))

        activity.findViewById<View>(R.id.download_logic).performClick()
        // The success title is a format string filled with the download action's name. The record
        // step below uses the same string filled with its own action's name.
        waitUntil { latestDialogTitle() == activity.getString(R.string.result_success, activity.getString(R.string.download_file)) }
        confirm()
        val logic = project.controller(CONTROLLER_NUMBER).logic()
        assertTrue(File(context.getExternalFilesDir(null), "logic/$CONTROLLER_NUMBER.bin").readBytes().contentEquals(logic))

        activity.findViewById<View>(R.id.recordLogic).performClick()
        waitUntil { Radio.check(); latestDialogTitle() == activity.getString(R.string.result_success, activity.getString(R.string.record_file)) }
        confirm()
        // The shared progress value must have reached at least 98 by the time success is reported.
        assertTrue(OmipService.downloadProcess.value!! >= 98)
        val received = standIn.receivedFile("$CONTROLLER_NUMBER.bin")!!
        assertTrue(received.data.contentEquals(logic))
        assertEquals("ctlLogic", received.type)

        activity.findViewById<View>(R.id.completeButton).performClick()
        waitUntil { latestDialogTitle() == activity.getString(R.string.config_success) }
        // The status is read from the local database, which the complete button updated.
        val status = runBlocking {
            CampusDatabase.getInstance(context).controllerDao()
                .queryConfigStatus(CampusServer.DEFAULT_RENT_ID, projectId!!, listOf(CONTROLLER_NUMBER))
        }
        assertEquals("Configed", status.single().configStatus)
        confirm()
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Cancelling the device info screen while the bind request is still in flight must not show
     * its result over the list once the controller answers.
     */
    @Test
    fun aDeviceLeftBeforeTheControllerAnswersBringsNoLateResultOverTheList() {
        projectWithController()
        val activity = startConfig(PLC)
        val rows = toDeviceList(activity)
        (rows.getChildAt(0).findViewById<ViewGroup>(R.id.card_view)).getChildAt(0).performClick()
        idle()
        activity.findViewById<View>(R.id.confirm).performClick()
        // Cancelled before the controller has answered: the answer must not come up over the list.
        activity.findViewById<View>(R.id.cancel).performClick()
        // This waits until the controller has in fact applied the bind, so an answer is on its
        // way.
        waitUntil { Radio.check(); controller!!.deviceNames().isNotEmpty() }
        // Ten rounds of 20 ms real sleep plus idle give a late result time to post before the
        // checks.
        repeat(10) { Thread.sleep(20); idle() }
        assertEquals(R.id.deviceListFragment, destination(activity))
        assertTrue(latestDialogTitle() != activity.getString(R.string.binding_success))
    }

    /**
     * A project whose controller has a two-page diagram, a logic file and two field devices wired
     * to it, the controller list read as the controller list screen reads it.
     */
    private fun projectWithController(): CampusData.Project {
        // The project id is kept so later database and screen checks use the server's id, not the
        // fallback.
        val project = server.data().addProject("Plant B", "Air handling")
        projectId = project.id
        // The logic is 1500 bytes, byte i being i times 7 truncated to a byte, so a copy that
        // loses or reorders any byte fails contentEquals.
        val controller = project.addController(CONTROLLER_NUMBER, "DDC").diagram(pdf(2)).logic(ByteArray(1500) { (it * 7).toByte() })
        controller.addSystem("AHU-3 supply fan", "Supply fan", "MF01", "SF-200")
            .addPoint("Supply fan run", "I3", "Run status", "AHU-3 supply fan")
        controller.addSystem("AHU-3 damper", "Outdoor air damper", "MF02", "DA-10")
            .addPoint("Damper position", "O1", "Position command", "AHU-3 damper")
        // Querying the first page of 20 controller templates through the app's repository stores
        // the list locally, the diagram checksum included. That is why a diagram changed
        // afterwards no longer matches.
        runBlocking {
            getKoin().get<ControllerRepository>().queryProjectControllerTemplates(
                ControllerRepository.QueryProjectControllerTemplateCond(project.id, PageInfo(1, 20)))
        }
        return project
    }

    /** A PDF file of [pages] A4 pages. */
    private fun pdf(pages: Int): ByteArray {
        // Page objects are numbered from 3, after the catalog (1) and the page tree (2). For two
        // pages, kids is "3 0 R 4 0 R".
        val kids = (0 until pages).joinToString(" ") { "${it + 3} 0 R" }
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[$kids]/Count $pages>>") +
            List(pages) { "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>" }
        // Objects are numbered from their list index plus one, so the trailer's Root 1 0 R is the
        // catalog.
        return ("%PDF-1.4\n" + objects.mapIndexed { i, o -> "${i + 1} 0 obj $o endobj\n" }.joinToString("") +
            "trailer <</Root 1 0 R>>\n%%EOF\n").toByteArray()
    }

    /**
     * Returns once the latest dialog has closed; a null dialog does not end the wait.
     */
    private fun waitForDiagram(activity: DdcConfigActivity) {
        // The querying dialog stays up until the diagram's path (or none) has come.
        waitUntil(clockStepMillis = 10) { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    /** From the cable diagram to the device list, which lists the server's systems. */
    private fun toDeviceList(activity: DdcConfigActivity): RecyclerView {
        waitForDiagram(activity)
        activity.findViewById<View>(R.id.next_btn).performClick()
        idle()
        assertEquals(R.id.deviceListFragment, destination(activity))
        val rows = activity.findViewById<RecyclerView>(R.id.device_recycler_view)
        // Both server systems must be drawn before rows are used by position.
        waitUntil(clockStepMillis = 10) { rows.childCount == 2 }
        return rows
    }

    /** Opens the first device's info from the list and binds it on the controller. */
    private fun bindFirstDevice(activity: DdcConfigActivity) {
        val rows = activity.findViewById<RecyclerView>(R.id.device_recycler_view)
        (rows.getChildAt(0).findViewById<ViewGroup>(R.id.card_view)).getChildAt(0).performClick()
        idle()
        assertEquals(R.id.deviceInfoFragment, destination(activity))
        activity.findViewById<View>(R.id.confirm).performClick()
        // Binding goes over BLE, so each poll lets radio events through before checking for the
        // success title.
        waitUntil { Radio.check(); latestDialogTitle() == activity.getString(R.string.binding_success) }
        confirm()
        assertEquals(R.id.deviceListFragment, destination(activity))
        // Rows are rebuilt on return, so the helper waits for both again before the caller touches
        // them.
        waitUntil(clockStepMillis = 10) { activity.findViewById<RecyclerView>(R.id.device_recycler_view).childCount == 2 }
    }

    /** One touch event, then a frame drawn, as the screen draws one after each. */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down and up events share the same uptime as both down and event time, which is enough
        // for a single dispatch.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        // 16 ms matches one frame. Drawing into an off-screen bitmap runs the layout and draw work
        // that the list's swipe handling does once per frame.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /** Walks from the binding through the network step, skipping its sending, to the edge gateway. */
    private fun toEdgeGateway(activity: DdcConfigActivity) {
        activity.findViewById<View>(R.id.controllerBindingBtnNext).performClick()
        idle()
        activity.findViewById<View>(R.id.next).performClick()
        // The negative button closes the network step's dialog without sending. Dismissing it
        // still moves on to the edge gateway, as the assertion below checks.
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.edgeGatewayFragment, destination(activity))
    }

    /**
     * The controller list's way in: DeviceConnectActivity, given the controller to configure, scans
     * for the controller stand-in and connects with its password; the access mode picked on its
     * info screen goes with the intent it starts DdcConfigActivity with.
     */
    private fun startConfig(accessMode: Int): DdcConfigActivity {
        // The controller is placed with the same password the connect step uses, so authentication
        // succeeds.
        controller = DeviceConnect.place(BLE_PASSWORD)
        val connect = DeviceConnect.connect(Intent(context, DeviceConnectActivity::class.java).putExtra("deviceConnectIntent",
            DeviceConnectIntent(DdcConfigActivity::class.java.name, projectId ?: PROJECT_ID, CONTROLLER_NUMBER,
                isSelectAccessMode = true)), BLE_PASSWORD)
        connect.findViewById<View>(com.huawei.smartcampus.hlink.modulecontroller.R.id.nextBtn).performClick()
        val modes = ShadowDialog.getLatestDialog() as AlertDialog
        // accessMode is the list position clicked: WIFI (1) or PLC (0). confirm then accepts the
        // choice.
        modes.listView.performItemClick(modes.listView.adapter.getView(accessMode, null, modes.listView), accessMode, 0L)
        confirm()
        // The config activity is built from the intent DeviceConnectActivity started, so it gets
        // exactly the extras that screen passes on.
        config = Robolectric.buildActivity(DdcConfigActivity::class.java, shadowOf(connect).nextStartedActivity).setup()
        return config!!.get()
    }

    /** The link drops and comes back with the discovery done but no password proved. */
    private fun reconnectWithoutPassword() {
        // The old controller is stopped and the radio reset before a new one is placed, so the new
        // link does not mix with the old one.
        controller?.stop()
        Radio.reset()
        controller = DeviceConnect.place(BLE_PASSWORD)
        // The app's own connect view model is used for connection and discovery only, leaving the
        // password step out.
        val connect = getKoin().get<BluetoothConnectViewModel>()
        await(connect.connectBleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DeviceConnect.CONTROLLER)))
        await(connect.discoveryDevice())
    }

    /** The phone's last Wi-Fi scan saw two networks. */
    private fun seeWifi() {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Each result has an SSID, BSSID, capabilities, level in dBm and frequency in MHz. Office
        // is listed first, so SSID spinners show Office at position 0 and Plant-B at 1.
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance("Office", "02:11:22:33:44:01", "[WPA2-PSK]", -60, 2412),
            ShadowScanResult.newInstance("Plant-B", "02:11:22:33:44:02", "[WPA2-PSK]", -50, 2437)
        ))
    }

    /**
     * Returns null when the nav controller has no current destination yet.
     */
    private fun destination(activity: DdcConfigActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.ddc_config_nav_host) as NavHostFragment)
            .navController.currentDestination?.id

    /**
     * Throws a ClassCastException if the latest dialog is not an AlertDialog, which callers rely
     * on to fail fast.
     */
    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    /**
     * Returns null when there is no dialog or it is not an AlertDialog, such as the bottom sheet,
     * so polling with it simply keeps waiting.
     */
    private fun latestDialogTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.let {
        it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    }

    /**
     * Idles before the click so a dialog posted by the last action exists, and after it so its
     * consequences, such as navigation, have run.
     */
    private fun confirm() {
        idle()
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Packs four ints into an IPv4 address string. Values above 255 wrap when cast to bytes, which
     * is why the invalid address is typed as text instead.
     */
    private fun address(vararg parts: Int): String =
        InetAddress.getByAddress(ByteArray(4) { parts[it].toByte() }).hostAddress!!

    /** Runs the main looper until [live] has a value, the BLE link's events crossing meanwhile. */
    private fun <T> await(live: LiveData<T>): T {
        val values = mutableListOf<T>()
        live.observeForever { values += it }
        waitUntil { Radio.check(); values.isNotEmpty() }
        return values.first()
    }

    private companion object {
        const val BLE_PASSWORD = "secret-1"
        const val WIFI_PASSWORD = "plant-b-2021"
        const val SERIAL_NUMBER = "ZX01210401000777V2"
        const val PROJECT_ID = "project-1"
        const val CONTROLLER_NUMBER = "DDC-AHU-3"
        /**
         * WIFI and PLC are positions in the access-mode list that startConfig clicks.
         */
        const val WIFI = 1
        const val PLC = 0
    }
}
