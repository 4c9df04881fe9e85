package com.huawei.smartcampus.libomip.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.moduledevice.data.HLinkDeviceDatabase
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Connecting to the controller stand-in through DeviceConnectActivity's screens, as a user does
 * once the app has started the activity. For tests under the manifest's HLinkApplication with
 * [LinkedGatt] and [LinkedGattServer] as shadows; call [stop] after each.
 */
object DeviceConnect {
    /** The address the stand-in is placed at. */
    const val CONTROLLER = "C0:FF:EE:00:00:42"

    /**
     * Read afresh on each access, so it always gives the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private var standIn: ControllerStandIn? = null

    /** Switches Bluetooth on with its permissions granted, and starts a stand-in at [CONTROLLER]. */
    fun place(password: String? = null): ControllerStandIn {
        // Grants the newer runtime Bluetooth permissions, the legacy ones and fine location
        // together, so the app's permission checks pass at any SDK level.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        return ControllerStandIn(app, password = password).also {
            it.start()
            standIn = it
            Radio.place(CONTROLLER)
        }
    }

    /** Starts DeviceConnectActivity with the [intent] the app gives it. */
    fun open(intent: Intent): DeviceConnectActivity =
        Robolectric.buildActivity(DeviceConnectActivity::class.java, intent).setup().get()

    /**
     * Taps the scan title on the connect screen, lets the scan hear the stand-in if [inRange] and
     * waits out the scan time: the device list or the failure screen shows.
     */
    fun scan(activity: DeviceConnectActivity, inRange: Boolean = true) {
        // Runs pending main-thread work first, so the destination read below is the settled one.
        shadowOf(Looper.getMainLooper()).idle()
        // Taps only on the connect screen and only when the view model shows no scan running
        // already.
        if (destination(activity) == R.id.bluetoothConnectFragment && activity.viewModel.scanStatus.value != true) {
            activity.findViewById<View>(R.id.scanDeviceTitle).performClick()
        }
        // Out of range, nothing is advertised, so the scan runs out and the failure screen
        // follows.
        if (inRange) Radio.advertise(CONTROLLER)
        // The wait ends on any change of screen, so success and failure both end it.
        val start = destination(activity)
        AppHost.waitUntil(clockStepMillis = 1000) { destination(activity) != start }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the controller's row in the device list (its change-password button with [modify]) and
     * waits until the connection and discovery lead to another screen or the password popup.
     */
    fun tapController(activity: DeviceConnectActivity, modify: Boolean = false) {
        val list = activity.findViewById<RecyclerView>(R.id.deviceListRecyclerview)
        AppHost.waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0) as ViewGroup
        // Child 1 of a row is the change-password button. The parent of the name view is the row's
        // tappable area.
        if (modify) row.getChildAt(1).performClick() else (row.findViewById<View>(R.id.deviceName).parent as View).performClick()
        // The popup shown before the tap is remembered, so a leftover popup is not taken for the
        // password prompt.
        val popup = shadowOf(app).latestPopupWindow
        AppHost.waitUntil {
            Radio.check()
            // Ends on leaving the list screen, when the connection needs no password, or on a new
            // popup that is showing, when a password is asked.
            destination(activity) != R.id.bluetoothDeviceListFragment || shadowOf(app).latestPopupWindow.let {
                it != null && it !== popup && it.isShowing
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The password popup's view with [id]. */
    fun <T : View> popupView(id: Int): T = shadowOf(app).latestPopupWindow.contentView.findViewById(id)

    /**
     * Types [password] into the password popup, ticks "save password" with [save], confirms and
     * waits for the answer: true when the controller info screen shows, false when the popup
     * tells what is wrong.
     */
    fun enterPassword(activity: DeviceConnectActivity, password: String, save: Boolean = false): Boolean {
        popupView<EditText>(R.id.input_etx).setText(password)
        val box = popupView<CheckBox>(R.id.savePasswordCheckBox)
        // Clicks only when the box differs from save, so the box ends at save whatever state an
        // earlier run left it in.
        if (box.isChecked != save) box.performClick()
        val tip = popupView<TextView>(R.id.tip)
        // Hides the tip first, so a tip still visible after an earlier wrong password does not end
        // the wait at once.
        tip.visibility = View.INVISIBLE
        popupView<View>(R.id.confirm_btn).performClick()
        AppHost.waitUntil {
            Radio.check()
            destination(activity) == R.id.controllerDeviceInfoFragment || tip.visibility == View.VISIBLE
        }
        shadowOf(Looper.getMainLooper()).idle()
        return destination(activity) == R.id.controllerDeviceInfoFragment
    }

    /**
     * The whole way from [intent] to the controller info screen: scan, tap the controller and,
     * when it asks for one, enter its [password].
     */
    fun connect(intent: Intent, password: String? = null): DeviceConnectActivity {
        val activity = open(intent)
        scan(activity)
        tapController(activity)
        // Still on the list screen means the password popup is up. A null password then throws,
        // and a rejected password fails the check.
        if (destination(activity) == R.id.bluetoothDeviceListFragment) check(enterPassword(activity, password!!))
        check(destination(activity) == R.id.controllerDeviceInfoFragment) { "not on the controller info screen" }
        return activity
    }

    /** The id of the screen the activity shows. */
    fun destination(activity: DeviceConnectActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.device_nav) as NavHostFragment)
            .navController.currentDestination?.id

    /** Stops the stand-in and forgets the radio and the device database, then [AppHost.stop]. */
    fun stop() {
        standIn?.stop()
        standIn = null
        Radio.reset()
        // Clears the database class's static INSTANCE by reflection, so the next test builds a new
        // database instead of reusing this test's instance.
        HLinkDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        AppHost.stop()
    }
}
