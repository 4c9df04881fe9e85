/*
 * Runs SmartLampControllerActivity, reached from HomeActivity's lamp entry, against LampServer and
 * against a ControllerStandIn FCC reached over Bluetooth LE through the LinkedGatt shadows. The
 * tests cover choosing a floor, the floor drawing and its lamps, installing and moving lamps,
 * binding lamps to the FCC, and the FCC's configuration pages. Touches are given in picture
 * coordinates and turned into view coordinates after draw. Every wait on the FCC's answer calls
 * Radio.check, and stopAll clears what a test leaves, WorkManager's static instances included.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.content.edit
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.viewpager2.widget.ViewPager2
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.hilinkapp.common.widget.wheelview.WheelView
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.R
import com.google.android.material.tabs.TabLayout
import com.huawei.smartcampus.hlinkapp.home.smartlamp.ui.FccUnconnectBottomDialogFragment
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.tools.ui.LogActivity
import com.huawei.smartcampus.hlinkapp.widget.dialog.ParkSpaceSelectorDialog
import com.huawei.smartcampus.hlinkapp.widget.photoview.DeviceEditView
import com.huawei.smartcampus.libomip.ble.BleStates
import com.huawei.smartcampus.libomip.ble.DeviceConnect
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import com.huawei.smartcampus.libomip.blecallback.BleDevice
import com.huawei.smartcampus.libomip.omip.EventCallback
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import com.huawei.smartcampus.stub.server.LampServer
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult

/**
 * The smart lamp jobs under the manifest's HLinkApplication, from the scene list's lamp
 * entry, against the lamp-server stand-in at cur_server_lamp_control_url and an FCC stand-in over
 * Bluetooth LE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class])
class SmartLampJobsTest {
    /**
     * A new test instance for each test, so a fresh LampServer each time, which stopAll closes.
     */
    private val server = LampServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * Set only by startTheFcc, which tests that need the FCC call first; stopAll stops it when it
     * is set.
     */
    private var fcc: ControllerStandIn? = null

    @Before
    fun setTheLampServerAndCity() {
        // commit writes synchronously, so the activities built later read these values; a test may
        // overwrite the city or the location before it opens the lamp entry.
        preferences.edit(commit = true) {
            putString("cur_server_lamp_control_url", server.baseUrl())
            putString("cur_city_code", LampServer.CITY_CODE)
            putString("cur_city_name", "Shenzhen")
        }
    }

    @After
    fun stopAll() {
        fcc?.stop()
        server.close()
        DeviceConnect.stop()
        // WorkManagerImpl keeps its instance in these private static fields. Clearing them by
        // reflection makes the next test's getInstance() return null, so that test initializes
        // WorkManager again instead of reusing one bound to the finished test.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun theParkBuildingAndFloorChosenOnTheWheelsAreStoredAndACityWithoutParksGivesNoDrawing() {
        // A city code under which LampServer has no parks.
        preferences.edit(commit = true) { putString("cur_city_code", "000000") }
        var lamps = openFromTheLampEntry()
        var dialog = parkSpaceDialog()
        // No park: the wheels refuse to turn and the confirmed choice is empty.
        assertFalse(dialog.findViewById<WheelView>(R.id.park).isEnable)
        // Confirming with nothing chosen stores an empty location code and leaves the no-data tip
        // showing.
        dialog.findViewById<View>(R.id.confirm).performClick()
        waitUntil { lamps.findViewById<View>(R.id.noDataTip).visibility == View.VISIBLE }
        assertEquals("", preferences.getString("cur_location_code", null))
        lamps.finish()

        // Back to the city that has parks, with no floor stored, so the wheels start on the first
        // park.
        preferences.edit(commit = true) {
            putString("cur_city_code", LampServer.CITY_CODE)
            remove("cur_location_code")
        }
        lamps = openFromTheLampEntry()
        dialog = parkSpaceDialog()
        val park = dialog.findViewById<WheelView>(R.id.park)
        val building = dialog.findViewById<WheelView>(R.id.building)
        val floor = dialog.findViewById<WheelView>(R.id.floor)
        // The wheels fill from the server later, hence the wait after each turn.
        waitUntil { park.getSelectedText() == "North Park" }
        // One row forward moves to the next park, whose first building is Building C. Turning back
        // restores the first park with Building A and its first floor, 1F.
        turn(park)
        waitUntil { building.getSelectedText() == "Building C" }
        turn(park, back = true)
        waitUntil { building.getSelectedText() == "Building A" && floor.getSelectedText() == "1F" }
        turn(floor)
        waitUntil { floor.getSelectedText() == "2F" }
        dialog.findViewById<View>(R.id.confirm).performClick()
        // The code of the confirmed floor, and the info joined as building-floor: Building A and
        // 2F give "Building A-2F".
        assertEquals("F-A2", preferences.getString("cur_location_code", null))
        assertEquals("Building A-2F", preferences.getString("cur_location_info", null))
        assertFalse(dialog.isShowing)
        waitUntil { lamps.findViewById<View>(R.id.diagram).visibility == View.VISIBLE }
    }

    @Test
    fun aFloorWithoutDrawingShowsTheTipAndTheChosenFloorsDrawingShowsItsLampsAndRelations() {
        preferences.edit(commit = true) {
            // F-A1 is 1F of Building A, which has no drawing, so the tip shows first.
            putString("cur_location_code", "F-A1")
            putString("cur_location_info", "Building A-1F")
        }
        val lamps = openFromTheLampEntry()
        waitUntil { lamps.findViewById<View>(R.id.noDataTip).visibility == View.VISIBLE }

        lamps.findViewById<View>(R.id.parkSpaceSelector).performClick()
        val dialog = parkSpaceDialog()
        val floor = dialog.findViewById<WheelView>(R.id.floor)
        waitUntil { floor.getSelectedText() == "1F" }
        turn(floor)
        waitUntil { floor.getSelectedText() == "2F" }
        dialog.findViewById<View>(R.id.confirm).performClick()

        val diagram = lamps.findViewById<DeviceEditView>(R.id.diagram)
        // draw gives the drawing a frame on each pass, and the wait ends once neither the tip nor
        // the placeholder is showing.
        waitUntil {
            draw(diagram)
            lamps.findViewById<View>(R.id.noDataTip).visibility == View.GONE &&
                lamps.findViewById<View>(R.id.diagramPlaceholder).visibility == View.GONE
        }
        // The floor's picture is saved in externalFilesDir/lamp as <drawing id>.png; D-2F is the
        // drawing of F-A2.
        assertTrue(File(context.getExternalFilesDir(null), "lamp/D-2F.png").length() > 0)
        val viewModel = lamps.getViewModel<FccConfigViewModel>()
        // The view model lists the devices in this order, and LED-01's related devices name
        // FCC-01.
        assertEquals(listOf("BS-01", "FCC-01", "LED-01", "LED-02", "LED-03"), viewModel.deviceList.map { it.name })
        assertEquals(listOf("FCC-01"), viewModel.deviceList.single { it.name == "LED-01" }.relDevices)

        // A lamp tapped on the drawing opens its install sheet.
        tap(diagram, 400f, 100f)
        val sheet = lamps.supportFragmentManager.fragments.filterIsInstance<InstallDeviceInfoFragment>().single()
        assertEquals("LED-02", sheet.requireView().findViewById<TextView>(R.id.deviceName).text.toString())
    }

    @Test
    fun anotherFloorsDrawingReplacesTheOneShownWithItsOwnLamps() {
        // 1F gets a drawing whose lamp sits where LED-02 sits on 2F.
        server.addDrawing("D-1F", "F-A1")
        // LED-11 sits at 400,100 on D-1F, the same point as LED-02 on 2F, so the tap below tells
        // the two drawings apart.
        server.addLamp("LED-11", "LED", "D-1F", "400,100", 0)
        val lamps = openTheDrawing()
        lamps.findViewById<View>(R.id.parkSpaceSelector).performClick()
        val dialog = parkSpaceDialog()
        // The floor wheel shows 1F although F-A2 is stored, so confirming at once chooses 1F.
        waitUntil { dialog.findViewById<WheelView>(R.id.floor).getSelectedText() == "1F" }
        dialog.findViewById<View>(R.id.confirm).performClick()
        // The drawing path must turn to D-1F.png before the drawing is awaited, so that the 2F
        // drawing already shown cannot satisfy waitForTheDrawing.
        waitUntil { lamps.getViewModel<FccConfigViewModel>().graphLocalInfo.value?.filePath?.endsWith("D-1F.png") == true }
        waitForTheDrawing(lamps)

        tap(lamps.findViewById(R.id.diagram), 400f, 100f)
        val sheet = lamps.supportFragmentManager.fragments.filterIsInstance<InstallDeviceInfoFragment>().single()
        assertEquals("LED-11", sheet.requireView().findViewById<TextView>(R.id.deviceName).text.toString())
    }

    @Test
    fun aLampGetsItsScannedSerialNumberIsSavedAndUploadedAndAMovedLampsPositionIsKept() {
        // The permissions the scan button's path needs, granted up front.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The host starts no content provider at launch; WorkManager, which uploads the installed
        // lamp, starts as the manifest's start-up initializer starts it.
        if (WorkManagerImpl.getInstance() == null) {
            // initialize is called only when no instance exists, which stopAll makes the case
            // after an earlier test.
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        val lamps = openTheDrawing()
        val diagram = lamps.findViewById<DeviceEditView>(R.id.diagram)
        tap(diagram, 400f, 100f)
        val sheet = lamps.supportFragmentManager.fragments.filterIsInstance<InstallDeviceInfoFragment>().single()
            .requireView()
        val serialNumber = sheet.findViewById<EditText>(R.id.deviceSn)
        val tips = sheet.findViewById<TextView>(R.id.snTips)
        // No serial number, or one over 100 characters, is refused with the rule as the tip.
        sheet.findViewById<View>(R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.SN_requred), tips.text.toString())
        // 101 characters, one past the limit of 100, get the same tip.
        serialNumber.setText("S".repeat(101))
        sheet.findViewById<View>(R.id.next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.SN_requred), tips.text.toString())
        // Neither refused attempt wrote a local row for LED-02.
        assertNull(runBlocking { lampRow("LED-02") })

        // The serial number read from the lamp's QR label.
        val picture = File(context.cacheDir, "lamp.png")
        picture.outputStream().use {
            ScanUtil.buildBitmap("2102351HLK10M3000042", HmsScan.QRCODE_SCAN_TYPE, 300, 300, null)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        sheet.findViewById<View>(R.id.scan_deviceSn).performClick()
        // The scan button starts an activity for a result. The test builds that activity itself
        // from the same intent plus imagePath, then hands its result code and intent back to the
        // lamp screen.
        val scanIntent = shadowOf(lamps).nextStartedActivityForResult.intent
        val scan = Robolectric.buildActivity(
            ScanKitActivity::class.java, Intent(scanIntent).putExtra("imagePath", picture.path)
        ).setup().get()
        shadowOf(lamps).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The scanned text fills the field and clears the tip.
        assertEquals("2102351HLK10M3000042", serialNumber.text.toString())
        assertEquals("", tips.text.toString())
        sheet.findViewById<View>(R.id.next).performClick()

        // Saved as pending, then uploaded by the worker, which registers the lamp on the server.
        waitUntil { server.lamp("LED-02").serialNumber == "2102351HLK10M3000042" }
        // The server marks the registered lamp active, and the local row follows it.
        assertEquals(1, server.lamp("LED-02").activeStatus)
        waitUntil { runBlocking { lampRow("LED-02")?.activeStatus } == 1 }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Edit mode: LED-03 dragged to another place and sent; the server keeps where it now is.
        lamps.findViewById<View>(R.id.diagramEdit).performClick()
        // Moves LED-03 from 400,300 to 500,200 in picture coordinates; the check allows one unit
        // for the conversion between view and picture coordinates.
        drag(diagram, 400f, 300f, 500f, 200f)
        lamps.findViewById<View>(R.id.sendBtn).performClick()
        // The server's value moves off its seeded "400,300" once the edit is sent, and it is read
        // as "x,y".
        waitUntil { server.lamp("LED-03").relativePosition != "400,300" }
        val (x, y) = server.lamp("LED-03").relativePosition.split(",").map { it.toFloat() }
        assertEquals(500f, x, 1f)
        assertEquals(200f, y, 1f)
        waitUntil { runBlocking { lampRow("LED-03") }?.activeStatus == 1 }
    }

    @Test
    fun aLampDraggedThroughTheWindowIsKeptWhereTheFingerLeftIt() {
        val lamps = openTheDrawing()
        val diagram = lamps.findViewById<DeviceEditView>(R.id.diagram)
        lamps.findViewById<View>(R.id.diagramEdit).performClick()
        draw(diagram)
        // A finger's points reach the window, which sits below the status bar on the screen, moved
        // to the window's own corner, as the system hands them over.
        val at = IntArray(2).also { diagram.getLocationInWindow(it) }
        val bar = 24 * context.resources.displayMetrics.density
        val from = diagram.sourceToViewCoord(400f, 300f)!!
        val to = diagram.sourceToViewCoord(500f, 200f)!!
        val time = SystemClock.uptimeMillis()
        // Down, move and up, 100 ms apart, with the move and the up at the target point.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, point) ->
                lamps.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100L * i, action,
                    point.x + at[0], point.y + at[1] + bar, 0).apply { offsetLocation(0f, -bar) })
            }
        shadowOf(Looper.getMainLooper()).idle()
        lamps.findViewById<View>(R.id.sendBtn).performClick()
        waitUntil { server.lamp("LED-03").relativePosition != "400,300" }
        val (x, y) = server.lamp("LED-03").relativePosition.split(",").map { it.toFloat() }
        assertEquals(500f, x, 1f)
        assertEquals(200f, y, 1f)
    }

    @Test
    fun withoutALinkBindingGoesThroughTheConnectScreenAndBackThenSendsTheSelectedLampsToTheFcc() {
        startTheFcc()
        var lamps = openTheDrawing()
        var diagram = lamps.findViewById<DeviceEditView>(R.id.diagram)
        // With no link, the bind button starts DeviceConnectActivity, and its intent names
        // SmartLampControllerActivity as the screen to reopen.
        lamps.findViewById<View>(R.id.bindFcc).performClick()
        val connect = shadowOf(lamps).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, connect.component?.className)
        assertEquals(SmartLampControllerActivity::class.java.name,
            connect.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!.destination)
        // The tapped FCC's sheet binds the same way.
        tap(diagram, 100f, 200f)
        waitForSheet<FccUnconnectBottomDialogFragment>(lamps).findViewById<View>(R.id.bind_device).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SmartLampControllerActivity::class.java.name, shadowOf(lamps).nextStartedActivity
            .getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!.destination)

        // The connect screens link and authenticate the FCC, then open their destination again.
        lamps = Robolectric.buildActivity(SmartLampControllerActivity::class.java, connectTheFcc(connect)).setup().get()
        waitForTheDrawing(lamps)
        diagram = lamps.findViewById(R.id.diagram)

        // Nothing selected: nothing is sent.
        lamps.findViewById<View>(R.id.bindFcc).performClick()
        assertEquals(context.getString(R.string.please_select_device),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // Long presses select devices. 100,200 is the FCC and 400,300 is LED-03, so the FCC
        // receiving only LED-01 and LED-03 means the FCC itself was not sent and 250,100 gave
        // LED-01.
        longPress(diagram, 100f, 200f)
        longPress(diagram, 250f, 100f)
        longPress(diagram, 400f, 300f)
        lamps.findViewById<View>(R.id.bindFcc).performClick()
        // Radio.check runs on every pass before the FCC's sub-devices are read.
        waitUntil { Radio.check(); fcc!!.subDeviceNames().isNotEmpty() }
        assertEquals(listOf("LED-01", "LED-03"), fcc!!.subDeviceNames())
        waitUntil { Radio.check(); shadowOf(ShadowAlertDialog.getLatestAlertDialog())?.message == context.getString(R.string.submit_success) }
        // Confirming the submit_success dialog moves on to the FCC's configuration and hides the
        // lamp container.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // On to the FCC's own configuration.
        assertEquals(View.VISIBLE, lamps.findViewById<View>(R.id.configParam).visibility)
        assertEquals(View.GONE, lamps.findViewById<View>(R.id.lamp_fragment_container_view).visibility)
    }

    @Test
    fun theFccIsConfiguredOnlyOnceLinkedItsCommissioningPageShowsItsLampsOneIsRemovedAndTheLogOpens() {
        startTheFcc()
        // The FCC already holds two lamps, which the commissioning page lists.
        listOf("LED-01", "LED-03").forEach { fcc!!.addSubDevice(it) }
        var lamps = openTheDrawing()
        // Not linked: configuring the tapped FCC goes to the connect screen first.
        configureTheFcc(lamps)
        val connect = shadowOf(lamps).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, connect.component?.className)
        // The configuration stays hidden until the link exists.
        assertEquals(View.GONE, lamps.findViewById<View>(R.id.configParam).visibility)

        // Linked through the connect screens, the lamp screen they open shows the FCC's
        // configuration, whose commissioning page loads the stored floor's drawing itself.
        val back = connectTheFcc(connect)
        // Started from configuring, the intent back carries ConfigFlag true in its extraIntent,
        // and the screen rebuilt from it shows the configuration.
        assertTrue(back.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!.extraIntent.getBoolean("ConfigFlag"))
        lamps = Robolectric.buildActivity(SmartLampControllerActivity::class.java, back).setup().get()
        val page = openTheCommissioningPage(lamps)
        val viewModel = lamps.getViewModel<FccConfigViewModel>()
        assertEquals(listOf("LED-01", "LED-03"), viewModel.showFccDeviceList.map { it.name })
        // Device views on the page use the viewId the view model keeps for each device.
        assertTrue(page.findViewById<View>(viewId(lamps, "LED-03")) != null)

        lamps.findViewById<Toolbar>(R.id.configParamTopBar).menu.performIdentifierAction(R.id.lamp_log_img, 0)
        assertEquals(LogActivity::class.java.name, shadowOf(lamps).nextStartedActivity.component?.className)

        // A long press on LED-03's image asks to remove it; the positive button confirms, and the
        // FCC's list shrinks to LED-01.
        page.findViewById<View>(viewId(lamps, "LED-03")).findViewById<View>(R.id.deviceImage).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { Radio.check(); fcc!!.subDeviceNames() == listOf("LED-01") }
    }

    @Test
    fun aLampsStatusIsReadASensorHasNoneAndTheAdjustedSwitchBrightnessAndColourTemperatureAreRead() {
        startTheFcc()
        fcc!!.addSubDevice("LED-03")
        // BS-01 is added with the sensor type BS.
        fcc!!.addSubDevice("BS-01", "BS")
        var lamps = openTheDrawing()
        // Without a link, bindFcc only starts the connect screens. This activity is finished, and
        // its recorded start intent is replayed through connectTheFcc.
        lamps.findViewById<View>(R.id.bindFcc).performClick()
        lamps.finish()
        lamps = Robolectric.buildActivity(SmartLampControllerActivity::class.java,
            connectTheFcc(shadowOf(lamps).nextStartedActivity)).setup().get()
        waitForTheDrawing(lamps)
        configureTheFcc(lamps)
        val page = openTheCommissioningPage(lamps)

        // A sensor has no light: its status is refused and the adjustment stays closed.
        page.findViewById<View>(viewId(lamps, "BS-01")).findViewById<View>(R.id.deviceImage).performClick()
        val status = waitForSheet<LampStatusFragment>(lamps)
        // For the sensor the status read is refused and next stays disabled; the dialog shown is
        // dismissed with its negative button before previous goes back.
        waitUntil { Radio.check(); !status.findViewById<View>(R.id.next).isEnabled }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        status.findViewById<View>(R.id.previous).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        page.findViewById<View>(viewId(lamps, "LED-03")).findViewById<View>(R.id.deviceImage).performClick()
        var sheet = waitForSheet<LampStatusFragment>(lamps)
        // The readings arrive from the FCC, so the wait is on brightness; the values are shown
        // with one decimal, such as 100.0% and 4000.0.
        waitUntil { Radio.check(); text(sheet, R.id.lampBrightness) == "100.0%" }
        assertEquals(context.getString(R.string.close_status), text(sheet, R.id.lampSwitchStatus))
        assertEquals("4000.0", text(sheet, R.id.lampColorTemperature))
        assertEquals("0.0A", text(sheet, R.id.lampCurrent))

        sheet.findViewById<View>(R.id.next).performClick()
        val adjustment = waitForSheet<DeviceAdjustmentFragment>(lamps)
        // Flips the switch on, sets brightness to 60 and colour temperature to 3000, then saves
        // them to the lamp.
        adjustment.findViewById<View>(R.id.lampSwitchType).performClick()
        adjustment.findViewById<SeekBar>(R.id.brightness_hwseekbar).progress = 60
        adjustment.findViewById<SeekBar>(R.id.colorTemperature_hwseekbar).progress = 3000
        adjustment.findViewById<View>(R.id.save_device_adjustment).performClick()
        waitUntil { Radio.check(); shadowOf(ShadowAlertDialog.getLatestAlertDialog())?.message == context.getString(R.string.adjust_success) }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Back on the status sheet, read again from the lamp.
        sheet = waitForSheet<LampStatusFragment>(lamps)
        waitUntil { Radio.check(); text(sheet, R.id.lampBrightness) == "60.0%" }
        assertEquals(context.getString(R.string.on_status), text(sheet, R.id.lampSwitchStatus))
        assertEquals("3000.0", text(sheet, R.id.lampColorTemperature))
        assertEquals("0.24A", text(sheet, R.id.lampCurrent))
    }

    @Test
    fun theFccsNetworkPageRefusesAnInvalidAddressAndItsNetworkAndEdgeGatewaySettingsReachTheFcc() {
        startTheFcc()
        val drawing = openTheDrawing()
        configureTheFcc(drawing)
        // Linked through the connect screens, the lamp screen opens on the FCC's configuration.
        val lamps = Robolectric.buildActivity(SmartLampControllerActivity::class.java,
            connectTheFcc(shadowOf(drawing).nextStartedActivity)).setup().get()
        assertEquals(View.VISIBLE, lamps.findViewById<View>(R.id.configParam).visibility)
        val network = waitForFragment<NetworkFragment>(lamps).requireView()
        val ip = address(10, 0, 8, 20)
        // Index 0 is Campus-IoT, the only scan result startTheFcc sets. netMode 1 is the mode
        // whose static address fields are filled below, and idle lets the selection take effect
        // first.
        network.findViewById<Spinner>(R.id.wifiSelect).setSelection(0, false)
        network.findViewById<EditText>(R.id.password).setText("Campus-2021")
        network.findViewById<Spinner>(R.id.netMode).setSelection(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        network.findViewById<EditText>(R.id.ipAddr).setText(ip.substringBeforeLast('.') + ".300")
        network.findViewById<EditText>(R.id.subnetMaskAddr).setText(address(255, 255, 255, 0))
        network.findViewById<EditText>(R.id.dftGatewayAddr).setText(address(10, 0, 8, 1))
        // Next asks for confirmation; after it the address error shows and nothing reaches the
        // FCC.
        network.findViewById<View>(R.id.next).performClick()
        confirm()
        assertEquals(context.getString(R.string.ipErrorMessageTwo), text(network, R.id.ipErrMsg))
        assertTrue(fcc!!.network().isEmpty())

        network.findViewById<EditText>(R.id.ipAddr).setText(ip)
        network.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { Radio.check(); latestDialogTitle() == context.getString(R.string.submit_success) }
        // The keys are those the FCC stores. cryptype matches the scan result's [WPA2-PSK], and
        // wifigwip is the default gateway field.
        assertEquals(mapOf("ssid" to "Campus-IoT", "pwd" to "Campus-2021", "wifigwip" to address(10, 0, 8, 1),
            "staticip" to ip, "netmask" to address(255, 255, 255, 0), "cryptype" to "WPA2-PSK"), fcc!!.network())
        confirm()
        // Confirming the success dialog moves the pager on from page 0 to page 1.
        assertEquals(1, lamps.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // The edge gateway page, on to the lamp commissioning page.
        val edgeGateway = waitForFragment<EdgeGatewayFragment>(lamps).requireView()
        // Edge gateway mode 1 with port 8443; the gateway address keeps its default, which the FCC
        // receives as gwip.
        edgeGateway.findViewById<Spinner>(R.id.edgeGatewayMode).setSelection(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        edgeGateway.findViewById<EditText>(R.id.edgeGatewayPort).setText("8443")
        edgeGateway.findViewById<View>(R.id.next).performClick()
        confirm()
        waitUntil { Radio.check(); latestDialogTitle() == context.getString(R.string.submit_success) }
        assertEquals("8443", fcc!!.network()["gwport"])
        assertEquals(context.getString(R.string.edgeGatewayIp_default), fcc!!.network()["gwip"])
        confirm()
        // Page 2 is the lamp commissioning page.
        assertEquals(2, lamps.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    /** Taps the FCC on the drawing and chooses to configure it on the sheet that opens. */
    private fun configureTheFcc(lamps: SmartLampControllerActivity) {
        tap(lamps.findViewById(R.id.diagram), 100f, 200f)
        waitForSheet<FccUnconnectBottomDialogFragment>(lamps).findViewById<View>(R.id.config_device).performClick()
        // idle lets the connect screen start, or the configuration open, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The FCC configuration's lamp commissioning tab, once its drawing is shown. */
    private fun openTheCommissioningPage(lamps: SmartLampControllerActivity): View {
        assertEquals(View.VISIBLE, lamps.findViewById<View>(R.id.configParam).visibility)
        // Tab 2 is the third page, the one that the network and edge gateway pages lead to.
        lamps.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val page = waitForFragment<LampDeviceWhiteFragment>(lamps).requireView()
        // Each pass calls Radio.check and draws the page once, until lamp_sensor_fcc is visible.
        waitUntil {
            Radio.check()
            draw(page)
            page.findViewById<View>(R.id.lamp_sensor_fcc).visibility == View.VISIBLE
        }
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * single fails the test unless exactly one device in the view model has this name.
     */
    private fun viewId(lamps: SmartLampControllerActivity, name: String) =
        lamps.getViewModel<FccConfigViewModel>().deviceList.single { it.name == name }.viewId

    /**
     * null when the latest dialog is not an appcompat AlertDialog or has no title view.
     */
    private fun latestDialogTitle(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** Confirms the dialog on top. */
    private fun confirm() {
        // The first idle lets a pending dialog appear, and the second runs what the button starts;
        // the latest dialog must be an appcompat AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun address(vararg parts: Int): String =
        InetAddress.getByAddress(ByteArray(4) { parts[it].toByte() }).hostAddress!!

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private inline fun <reified T : Fragment> waitForFragment(lamps: SmartLampControllerActivity): T {
        var found: T? = null
        waitUntil {
            // Only the activity's own fragment list is searched, and only a resumed fragment
            // counts, so one still starting or already paused is passed over.
            found = lamps.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    private inline fun <reified T : DialogFragment> waitForSheet(lamps: SmartLampControllerActivity): View =
        waitForFragment<T>(lamps).requireView()

    /**
     * A suspend call, so the tests read it inside runBlocking.
     */
    private suspend fun lampRow(name: String) =
        CampusDatabase.getInstance(context).lampDeviceDao().getLampDeviceByName("", name)

    /**
     * Starts an FCC stand-in where the connect screens find one; the app's Bluetooth link is down,
     * whatever an earlier test left.
     */
    private fun startTheFcc() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadow adapter is switched on, so the connect screens find Bluetooth enabled.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // The FCC answers with this name, serial number, model and type, and it takes
        // FCC_PASSWORD, the same password connectTheFcc enters.
        fcc = ControllerStandIn(context, name = "hlink-fcc-0007", serialNumber = "ZX02210620000007V1",
            model = "FCC-B200", type = "FCC", password = FCC_PASSWORD).also { it.start() }
        Radio.place(DeviceConnect.CONTROLLER)
        // The Wi-Fi network the phone sees, which the FCC's network page offers.
        shadowOf(context.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("Campus-IoT", "66:55:44:33:22:11", "[WPA2-PSK]", -50, 2412)))
        // Taken from Koin's global container, the app's BLE event callback is told that the remote
        // device at DeviceConnect.CONTROLLER has disconnected.
        GlobalContext.get().get<EventCallback<BleDevice>>()
            .onConnectionChanged(adapter.getRemoteDevice(DeviceConnect.CONTROLLER), BleStates.DISCONNECT)
    }

    /**
     * Goes through the connect screens the app has started with [request] to the FCC's info screen
     * and on: returns the intent they start their destination with.
     */
    private fun connectTheFcc(request: Intent): Intent {
        // DeviceConnect.connect runs the connect screens with the password and returns the FCC's
        // info screen, whose next button starts the destination.
        val connect = DeviceConnect.connect(request, FCC_PASSWORD)
        connect.findViewById<View>(com.huawei.smartcampus.hlink.modulecontroller.R.id.nextBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val back = shadowOf(connect).nextStartedActivity
        assertEquals(SmartLampControllerActivity::class.java.name, back.component?.className)
        return back
    }

    /** Presses a point of the drawing's picture for longer than a long press. */
    private fun longPress(diagram: DeviceEditView, x: Float, y: Float) {
        draw(diagram)
        val point = diagram.sourceToViewCoord(x, y)!!
        val time = SystemClock.uptimeMillis()
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        // Moving the looper's clock 100 ms past the long-press timeout fires the pending long
        // press before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        val up = SystemClock.uptimeMillis()
        // The up keeps the down time, so the two events form one gesture.
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, up, MotionEvent.ACTION_UP, point.x, point.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the lamp entry with 2F of Building A chosen, as the park/building/floor choice stores it, and waits for its drawing. */
    private fun openTheDrawing(): SmartLampControllerActivity {
        preferences.edit(commit = true) {
            putString("cur_location_code", "F-A2")
            putString("cur_location_info", "Building A-2F")
        }
        return openFromTheLampEntry().also { waitForTheDrawing(it) }
    }

    private fun waitForTheDrawing(lamps: SmartLampControllerActivity) = waitUntil {
        draw(lamps.findViewById(R.id.diagram))
        lamps.findViewById<View>(R.id.noDataTip).visibility == View.GONE &&
            lamps.findViewById<View>(R.id.diagramPlaceholder).visibility == View.GONE
    }

    private fun openFromTheLampEntry(): SmartLampControllerActivity {
        // A fresh HomeActivity on each call; its started intent is replayed into a lamp activity
        // that the test builds and holds.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.lamp_controller).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SmartLampControllerActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SmartLampControllerActivity::class.java, intent).setup().get()
    }

    private fun parkSpaceDialog(): Dialog {
        // The dialog opens by itself when no floor is stored, or after the selector is clicked.
        waitUntil { (ShadowDialog.getLatestDialog() as? ParkSpaceSelectorDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Drags a wheel by one row, up to the next item or [back] down to the one before. */
    private fun turn(wheel: WheelView, back: Boolean = false) {
        // One row is 32 dp, which is 48 px at density 1.5. Forward moves the finger up by 48 px
        // and back moves it down by 48 px.
        val row = 32f * context.resources.displayMetrics.density * if (back) 1 else -1
        val start = wheel.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down, move and up share one time stamp at x = 10 and start from the wheel's vertical
        // centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, start, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10f, start + row, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, start + row, 0))
    }

    private companion object {
        /**
         * The password of the FCC that startTheFcc builds and connectTheFcc enters.
         */
        const val FCC_PASSWORD = "Fcc_2021"
    }

    /** Draws the view once, as a frame would. */
    private fun draw(view: View) {
        // A view that has not been laid out has width or height 0 and is not drawn.
        if (view.width > 0 && view.height > 0) {
            view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        }
    }

    /** Drags what is at one point of the drawing's picture to another. */
    private fun drag(diagram: DeviceEditView, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        draw(diagram)
        // After draw, sourceToViewCoord maps picture points to view points, and a null from it
        // fails the test.
        val from = diagram.sourceToViewCoord(fromX, fromY)!!
        val to = diagram.sourceToViewCoord(toX, toY)!!
        val time = SystemClock.uptimeMillis()
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to.x, to.y, 0))
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, to.x, to.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the drawing at a point of its picture, and waits out a possible double tap. */
    private fun tap(diagram: DeviceEditView, x: Float, y: Float) {
        draw(diagram)
        val point = diagram.sourceToViewCoord(x, y)!!
        val time = SystemClock.uptimeMillis()
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        diagram.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        // The clock moves past the double-tap timeout, so the tap is handled as a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getDoubleTapTimeout() + 50L, TimeUnit.MILLISECONDS)
    }
}
