/*
 * Drives DeviceConnectActivity end to end under Robolectric, with the GATT classes shadowed by
 * LinkedGatt and LinkedGattServer. Each test first calls DeviceConnect.place, passing a password
 * when the controller must already have one. It then opens the activity with the intent a real
 * caller sends and works the screens by scanning, tapping the controller or reading a QR picture.
 * Checks cover the navigation destination, popup and dialog texts, the cur_nearby_device_address
 * preference and the controller cache in HLinkDeviceDatabase. Waits for the controller's answers
 * go through waitUntil loops that call Radio.check on every pass, and stopAll calls
 * DeviceConnect.stop after each test.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.smartcampus.hilinkapp.common.encrypt.AesCbcKS
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.home.ui.DdcConfigActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ControllerDeviceCache
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.data.HLinkDeviceDatabase
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.shortcut.ui.NetworkConfigByBleActivity
import com.huawei.smartcampus.hlinkapp.tools.ui.ToolsActivity
import com.huawei.smartcampus.libomip.ble.DeviceConnect
import com.huawei.smartcampus.libomip.ble.DeviceConnect.CONTROLLER
import com.huawei.smartcampus.libomip.ble.DeviceConnect.destination
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The controller connection jobs through DeviceConnectActivity's screens, started as
 * the app starts it, under the manifest's HLinkApplication, against the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class])
class DeviceConnectJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * This is the preferences file the app itself writes, so the test can read
     * cur_nearby_device_address and set ble_mtu here. Robolectric resets shared preferences
     * between tests, so no value carries over from one test to the next.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stopAll() = DeviceConnect.stop()

    @Test
    fun theScanListsTheControllerInRangeOrShowsTheFailureScreenAndATapConnectsToIt() {
        // The controller is placed with no password, which is why the tap at the end leads to the
        // set-password screen.
        DeviceConnect.place()
        // As the launcher shortcut starts it.
        val activity = DeviceConnect.open(Intent(context, DeviceConnectActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Here the destination travels as a plain class-name string extra, while the other
            // tests pass a DeviceConnectIntent parcel under deviceConnectIntent.
            putExtra("deviceConnectDestination", NetworkConfigByBleActivity::class.java.name)
            action = Intent.ACTION_VIEW
        })
        // With inRange = false the scan finds nothing, so the activity lands on the
        // discover-failure screen. Tapping refind returns to the connect screen before the second
        // scan.
        DeviceConnect.scan(activity, inRange = false)
        assertEquals(R.id.bluetoothDiscoverFailureFragment, destination(activity))

        activity.findViewById<View>(R.id.refindButton).performClick()
        assertEquals(R.id.bluetoothConnectFragment, destination(activity))
        DeviceConnect.scan(activity)
        assertEquals(R.id.bluetoothDeviceListFragment, destination(activity))
        // The row checked is the first laid-out child of the list, and both assertions expect it
        // to show the placed controller.
        val row = activity.findViewById<RecyclerView>(R.id.deviceListRecyclerview).getChildAt(0)
        assertEquals("hlink-ddc-0042", row.findViewById<TextView>(R.id.deviceName).text.toString())
        assertEquals(CONTROLLER, row.findViewById<TextView>(R.id.deviceAddress).text.toString())

        DeviceConnect.tapController(activity)
        // The tap records the controller's address under this key. The QR tests wait for the same
        // key to be set.
        assertEquals(CONTROLLER, preferences.getString("cur_nearby_device_address", null))
        assertEquals(R.id.bluetoothSetPasswordFragment, destination(activity))
    }

    @Test
    fun aQrPictureOfTheControllersAddressConnectsAndGoesOnAsATapOnItDoes() {
        DeviceConnect.place(password = "secret-1")
        val activity = DeviceConnect.open(certInfoIntent())
        // scanQr encodes CONTROLLER itself into the picture. The connection then proceeds in the
        // background, so each wait keeps polling Radio.check: first until the address is stored,
        // then until the password popup window shows.
        scanQr(activity, CONTROLLER)
        waitUntil { Radio.check(); preferences.getString("cur_nearby_device_address", null) == CONTROLLER }
        waitUntil { Radio.check(); shadowOf(context as Application).latestPopupWindow?.isShowing == true }
        assertTrue(DeviceConnect.enterPassword(activity, "secret-1"))
    }

    @Test
    fun aQrPictureWithoutAnAddressLeavesTheConnectScreenAsItWas() {
        DeviceConnect.place()
        val activity = DeviceConnect.open(certInfoIntent())
        // This text does not have the shape of an address, so nothing is stored and the activity
        // stays on the connect screen.
        scanQr(activity, "FJ07230611007731V3")
        assertEquals(R.id.bluetoothConnectFragment, destination(activity))
        assertNull(preferences.getString("cur_nearby_device_address", null))
    }

    @Test
    fun thePasswordPopupRefusesAShortOrWrongPasswordAndOffersTheSavedOneOnTheNextConnect() {
        DeviceConnect.place(password = "secret-1")
        // With an MTU of 140 the password proof is longer than one frame and goes in several.
        preferences.edit().putInt("ble_mtu", 140).commit()
        var activity = DeviceConnect.open(configPanelIntent())
        DeviceConnect.scan(activity)
        DeviceConnect.tapController(activity)
        // The tip belongs to the popup. Each refused enterPassword leaves the popup open, so this
        // one TextView shows the error from each attempt in turn.
        val tip = DeviceConnect.popupView<TextView>(R.id.tip)
        // "abc12" has five characters and draws the length error. "secret-2" is as long as the
        // right password, so it gets past the length check and draws the wrong-password error
        // instead.
        assertFalse(DeviceConnect.enterPassword(activity, "abc12"))
        assertEquals(context.getString(R.string.pwd_len_error), tip.text.toString())
        assertFalse(DeviceConnect.enterPassword(activity, "secret-2"))
        assertEquals(context.getString(R.string.pwd_error), tip.text.toString())
        assertTrue(DeviceConnect.enterPassword(activity, "secret-1", save = true))
        // With save = true the password goes into the controller cache encrypted. The stored value
        // differs from the plain text, and AesCbcKS.decrypt recovers it.
        val saved = runBlocking { HLinkDeviceDatabase.getInstance(context).controllerDao().queryControllerDevice(CONTROLLER) }
        assertNotEquals("secret-1", saved!!.authPassword)
        assertEquals("secret-1", AesCbcKS.decrypt(saved.authPassword!!))

        activity.finish()
        // On the next connect the popup's input is already filled with the saved password. With
        // nothing typed, the flow moves on by itself to controllerDeviceInfoFragment.
        activity = DeviceConnect.open(configPanelIntent())
        DeviceConnect.scan(activity)
        DeviceConnect.tapController(activity)
        assertEquals("secret-1", DeviceConnect.popupView<EditText>(R.id.input_etx).text.toString())
        waitUntil { Radio.check(); destination(activity) == R.id.controllerDeviceInfoFragment }
    }

    @Test
    fun theFirstPasswordIsSetTwiceAlikeAndTheNextConnectNeedsIt() {
        DeviceConnect.place()
        val activity = DeviceConnect.open(configPanelIntent())
        DeviceConnect.scan(activity)
        DeviceConnect.tapController(activity)
        assertEquals(R.id.bluetoothSetPasswordFragment, destination(activity))
        val tip = activity.findViewById<TextView>(R.id.tip)
        // Two different entries draw the repeat error, and the second call fixes only the repeated
        // field.
        setPasswords(activity, "newPwd" to "first-1", "repeatNewPwd" to "first-2")
        assertEquals(context.getString(R.string.pwd_repeat_error), tip.text.toString())
        setPasswords(activity, "newPwd" to "first-1", "repeatNewPwd" to "first-1")
        // After the success dialog the activity is back on the device list. The next tap then asks
        // for the password that was just set.
        confirmSuccess()
        assertEquals(R.id.bluetoothDeviceListFragment, destination(activity))

        DeviceConnect.tapController(activity)
        assertTrue(DeviceConnect.enterPassword(activity, "first-1"))
    }

    @Test
    fun aFirstPasswordWithSpacesIsTheOneTheNextConnectNeeds() {
        DeviceConnect.place()
        val activity = DeviceConnect.open(configPanelIntent())
        DeviceConnect.scan(activity)
        DeviceConnect.tapController(activity)
        // The spaces are kept as typed: on the next connect, the controller accepts the exact
        // spaced string.
        setPasswords(activity, "newPwd" to "my first 1", "repeatNewPwd" to "my first 1")
        confirmSuccess()
        DeviceConnect.tapController(activity)
        assertTrue(DeviceConnect.enterPassword(activity, "my first 1"))
    }

    @Test
    fun theChangedPasswordMustBeLongEnoughClearsTheSavedOneAndTheNextConnectNeedsIt() = runBlocking {
        DeviceConnect.place(password = "first-1")
        val dao = HLinkDeviceDatabase.getInstance(context).controllerDao()
        // This seeds the cache with the old password, encrypted as the save box would store it,
        // before the modify flow runs.
        dao.insertControllerDevice(ControllerDeviceCache(CONTROLLER, "", 1, 0L, "", AesCbcKS.encrypt("first-1")))
        val activity = DeviceConnect.open(configPanelIntent())
        DeviceConnect.scan(activity)
        DeviceConnect.tapController(activity, modify = true)
        assertEquals(R.id.bluetoothModifyPasswordFragment, destination(activity))
        val tip = activity.findViewById<TextView>(R.id.tip)
        // "abc" draws the length error even though both new fields match.
        setPasswords(activity, "oldPwd" to "first-1", "newPwd" to "abc", "repeatNewPwd" to "abc")
        assertEquals(context.getString(R.string.pwd_len_error), tip.text.toString())
        setPasswords(activity, "oldPwd" to "first-1", "newPwd" to "second-2", "repeatNewPwd" to "second-2")
        confirmSuccess()
        assertEquals(R.id.bluetoothDeviceListFragment, destination(activity))
        // A successful change clears the saved password to an empty string. The write is awaited
        // with waitUntil rather than read at once.
        waitUntil { runBlocking { dao.queryControllerDevice(CONTROLLER) }!!.authPassword == "" }

        DeviceConnect.tapController(activity)
        // Since the saved password was cleared, the input starts empty, the old password is
        // refused and only the new one is accepted.
        assertEquals("", DeviceConnect.popupView<EditText>(R.id.input_etx).text.toString())
        assertFalse(DeviceConnect.enterPassword(activity, "first-1"))
        assertTrue(DeviceConnect.enterPassword(activity, "second-2"))
    }

    @Test
    fun theControllerInfoShowsAndIsCachedAndTheChosenAccessModeGoesToTheDestination() {
        DeviceConnect.place(password = "secret-1")
        val locations = context.getSystemService(LocationManager::class.java)
        // With both location providers off, connecting sends the user to the system location
        // settings. That is the first activity the test sees started.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = DeviceConnect.connect(configPanelIntent(), "secret-1")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The info fields arrive from the controller, so the test waits until this text appears
        // anywhere in the window before checking the others.
        waitUntil { Radio.check(); texts(activity.window.decorView).contains("ZX01210315000042V2") }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("DDC", "DDC-A100", "21-03-15", "V2")))
        val cached = runBlocking { HLinkDeviceDatabase.getInstance(context).controllerDao().queryControllerDevice(CONTROLLER) }
        assertTrue(cached!!.deviceInfo!!.contains("ZX01210315000042V2"))

        activity.findViewById<View>(R.id.nextBtn).performClick()
        val modes = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 1 of the access-mode list is "WiFi", and that same row is picked below.
        assertEquals("WiFi", modes.listView.adapter.getItem(1))
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing picked: it asks to pick one.
        assertNotSame(modes, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.findViewById<View>(R.id.nextBtn).performClick()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick selects row 1 before confirm. The DeviceConnectIntent handed on to
        // DdcConfigActivity carries the project and controller number from configPanelIntent, with
        // access mode 1, the same as the picked row.
        again.listView.performItemClick(again.listView.adapter.getView(1, null, again.listView), 1, 1L)
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DdcConfigActivity::class.java.name, started.component?.className)
        val handedOn = started.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!
        assertEquals(listOf<Any?>("project-1", "DDC01", 1), listOf(handedOn.projectId, handedOn.controllerNumber, handedOn.accessMode))
    }

    /** As the tools start it before the certificate screens. */
    private fun certInfoIntent() = Intent(context, DeviceConnectActivity::class.java)
        .putExtra("deviceConnectIntent", DeviceConnectIntent(ToolsActivity::class.java.name, "certInfo"))

    /** Taps "connect by QR code" and lets the scan stand-in read a QR picture of [text]. */
    private fun scanQr(activity: DeviceConnectActivity, text: String) {
        // Granting camera and storage up front lets the scan menu action start the scan activity
        // without a permission prompt.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = File(context.cacheDir, "qr.png")
        // The QR picture is written as a 300x300 PNG into the cache directory, and its path is
        // passed on to the scan activity below.
        picture.outputStream().use {
            ScanUtil.buildBitmap(text, HmsScan.QRCODE_SCAN_TYPE, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        activity.findViewById<Toolbar>(R.id.actionBar).menu.performIdentifierAction(R.id.scan_connect, 0)
        val scanIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ScanKitActivity::class.java.name, scanIntent.component?.className)
        // Robolectric records the started intent but does not run it. So the scan activity is
        // built from a copy of that intent plus imagePath, and its result code and intent are
        // delivered back by receiveResult. Idling the main looper then lets the connect screen
        // handle the result.
        val scan = Robolectric.buildActivity(ScanKitActivity::class.java, Intent(scanIntent).putExtra("imagePath", picture.path))
            .setup().get()
        shadowOf(activity).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As ConfigPanelListFragment starts it for a controller of the project. */
    private fun configPanelIntent() = Intent(context, DeviceConnectActivity::class.java).putExtra("deviceConnectIntent",
        DeviceConnectIntent(DdcConfigActivity::class.java.name, "project-1", "DDC01", isSelectAccessMode = true))

    /** Types the password fields by their ids' names and taps confirm. */
    private fun setPasswords(activity: DeviceConnectActivity, vararg fields: Pair<String, String>) {
        for ((name, text) in fields) {
            // Ids are looked up by their resource names, so callers can pass "oldPwd", "newPwd"
            // and "repeatNewPwd" for whichever screen is showing.
            val id = context.resources.getIdentifier(name, "id", context.packageName)
            activity.findViewById<EditText>(id).setText(text)
        }
        // The tip is hidden before each confirm, so its state afterwards reflects only this
        // attempt.
        activity.findViewById<TextView>(R.id.tip).visibility = View.INVISIBLE
        activity.findViewById<View>(R.id.confirmBtn).performClick()
    }

    /** Waits for the controller's answer and confirms the success dialog. */
    private fun confirmSuccess() {
        // This polls until an AlertDialog is showing. It then confirms that dialog and idles the
        // looper so the navigation that follows the dialog completes.
        waitUntil {
            Radio.check()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This collects the text of every TextView depth-first through nested ViewGroups; EditTexts
     * count as TextViews, and all other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
