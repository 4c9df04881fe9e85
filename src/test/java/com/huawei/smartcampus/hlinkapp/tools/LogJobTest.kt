/*
 * Drives LogActivity's log collection end to end under Robolectric, with the LinkedGatt shadows
 * and a ControllerStandIn answering on a fixed Bluetooth address. The first test opens the empty
 * log list and follows the collect button to DeviceConnectActivity. It then connects through
 * BluetoothConnectViewModel and reopens LogActivity with the connect intent it captured. From
 * there it streams debug output, fetches the log file, and checks that file in the list, in
 * CampusDatabase, in the detail view and through batch delete. The second test starts directly on
 * the log info screen. tearDown resets the radio, the app host and the HLinkDeviceDatabase
 * instance between tests.
 */
package com.huawei.smartcampus.hlinkapp.tools

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.data.HLinkDeviceDatabase
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.viewmodel.BluetoothConnectViewModel
import com.huawei.smartcampus.hlinkapp.tools.ui.LogActivity
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import com.huawei.smartcampus.libomip.ble.Radio
import com.huawei.smartcampus.stub.controller.ControllerStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The log job through LogActivity under the manifest's HLinkApplication, opened from the tools
 * side, against the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class])
class LogJobTest {
    /**
     * Robolectric's application, used by standIn, by the intents the tests build and by the
     * shadows.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Created for every test instance but only started inside connect; tearDown stops it in both
     * tests.
     */
    private val standIn = ControllerStandIn(app)

    @After
    fun tearDown() {
        // The controller is stopped before Radio.reset clears the placed peers, and both happen
        // before AppHost.stop.
        standIn.stop()
        Radio.reset()
        AppHost.stop(null)
        // Sets the private static INSTANCE of HLinkDeviceDatabase to null by reflection, so no
        // database object from this test is left in that field.
        HLinkDeviceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theDebugStreamShowsTheControllersReportsUntilStoppedAndItsLogFileIsListedOpenedAndDeleted() {
        // The tools page opens the log list with no extras: nothing listed yet, and "collect"
        // goes through the controller connection.
        val tools = Robolectric.buildActivity(LogActivity::class.java, Intent(app, LogActivity::class.java)).setup().get()
        // log_default turning visible shows that the list has finished loading with nothing in it,
        // which must happen before updateLog is tapped.
        waitUntil { tools.findViewById<View>(R.id.log_default).visibility == View.VISIBLE }
        tools.findViewById<View>(R.id.updateLog).performClick()
        // Under Robolectric the click only records the intent; the test reads it back and does not
        // run DeviceConnectActivity.
        val connectIntent = shadowOf(tools).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, connectIntent.component?.className)
        // The extra's destination names the class that the return intent below is built for.
        val target = connectIntent.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!

        // Links to the controller by calling the view model directly, not by going through
        // DeviceConnectActivity's screens.
        connect()
        // Connected, ControllerDeviceInfoFragment opens the destination with the same extra.
        val activity = Robolectric.buildActivity(LogActivity::class.java,
            Intent(app, Class.forName(target.destination)).putExtra("deviceConnectIntent", target)).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.log_nav_host) as NavHostFragment).navController
        // With the deviceConnectIntent extra present, the graph lands on logInfoFragment rather
        // than the log list.
        assertEquals(R.id.logInfoFragment, nav.currentDestination?.id)

        val data = activity.findViewById<TextView>(R.id.data_text)
        activity.findViewById<View>(R.id.start).performClick()
        // A stream report shows up as the controller's name followed by " up"; for a name "X" the
        // text must contain "X up".
        waitUntil { data.text.contains("${standIn.name} up") }
        // The elapsed counter ends in digits and "S", for example "... 12S", which shows the timer
        // is ticking.
        waitUntil { activity.findViewById<TextView>(R.id.start_time).text.matches(Regex(".*\\d+S")) }
        assertTrue(standIn.streaming)
        activity.findViewById<View>(R.id.end).performClick()
        waitUntil { !standIn.streaming }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.start).visibility)

        activity.findViewById<View>(R.id.get_log_file).performClick()
        // The dialog is found by its text anywhere in its view tree, not by its title field alone.
        val done = awaitDialog(app.getString(R.string.get_file_success))
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        clickBack(activity.findViewById(R.id.logTopBar), nav, R.id.terminalLog)

        // Exactly one row is expected: the file that get_log_file just fetched.
        waitUntil { activity.findViewById<RecyclerView>(R.id.log_recycler_view)?.childCount == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.log_recycler_view).getChildAt(0)
        val name = row.findViewById<TextView>(R.id.logFilename).text.toString()
        // Expected name: the controller's name, then 17 digits, then ".txt". The name itself is
        // passed as the assertion message.
        assertTrue(name, name.matches(Regex("${standIn.name}\\d{17}\\.txt")))
        // single() fails on zero or several reports, so the table must hold exactly the one row
        // the list shows.
        val stored = runBlocking { CampusDatabase.getInstance(app).logReportDao().getLogReportList() }.single()
        assertEquals(name, stored.logName)
        // The file holds the controller's own log, up to the request that sent it.
        val content = File(stored.logFullpath).readText()
        // Both commands must appear: the stop of the debug stream and the upload request that
        // produced the file.
        assertTrue(content, content.contains("command debug_info/upload_off") && content.contains("command logfile/upload"))

        row.findViewById<View>(R.id.logView).performClick()
        assertEquals(R.id.logInfoDetailFragment, nav.currentDestination?.id)
        // The detail view must show the whole file text. The safe calls cover the moment before
        // the detail fragment has inflated data_text.
        waitUntil { activity.findViewById<TextView>(R.id.data_text)?.text?.toString() == content }
        clickBack(activity.findViewById(R.id.logTopBar), nav, R.id.terminalLog)

        waitUntil { activity.findViewById<RecyclerView>(R.id.log_recycler_view)?.childCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.log_recycler_view)
        // log_report opens a popup window whose batch_del entry switches the list into its
        // deleting mode.
        activity.findViewById<MaterialToolbar>(R.id.logTopBar).menu.performIdentifierAction(R.id.log_report, 0)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.batch_del).performClick()
        waitUntil { list.childCount == 1 }
        // In this mode the row's logView is tapped first, before the delete button and its
        // confirmation dialog.
        list.getChildAt(0).findViewById<View>(R.id.logView).performClick()
        activity.findViewById<View>(R.id.delete).performClick()
        awaitDialog(app.getString(R.string.confirm_delete_log)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 0 }
        // Each poll reads the DAO through runBlocking, so the wait ends only when the table is
        // also empty, not just the list.
        waitUntil { runBlocking { CampusDatabase.getInstance(app).logReportDao().getLogReportList() }.isEmpty() }
    }

    @Test
    fun theLampCommissioningMenuOpensTheLogCollectionOnTheControllerItIsLinkedTo() {
        // As LampDeviceWhiteFragment's log menu item starts it, with the controller already linked.
        val activity = Robolectric.buildActivity(LogActivity::class.java,
            Intent(app, LogActivity::class.java).putExtra("deviceConnectDestination", "logReport")).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.log_nav_host) as NavHostFragment).navController
        assertEquals(R.id.logInfoFragment, nav.currentDestination?.id)
        // Its back button leads to the log list.
        clickBack(activity.findViewById(R.id.logTopBar), nav, R.id.terminalLog)
    }

    /** Connects to the stand-in as DeviceConnectActivity's screens do. */
    private fun connect() {
        // Grants the Bluetooth runtime permissions that the connection code checks before scanning
        // or connecting.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The controller is started before Radio.place puts it at CONTROLLER, so the connection
        // finds it running.
        standIn.start()
        Radio.place(CONTROLLER)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CONTROLLER)
        // Gives the remote device the controller's name, which the stream text and the log file
        // name above are matched against.
        shadowOf(device).setName(standIn.name)
        val connect = getKoin().get<BluetoothConnectViewModel>()
        // Connects first, then discovers services. Each await returns only the first value its
        // LiveData emits.
        await(connect.connectBleDevice(device))
        await(connect.discoveryDevice())
    }

    /**
     * The toolbar's navigation button is its first ImageButton child; first() throws if the
     * toolbar has none.
     */
    private fun clickBack(toolbar: MaterialToolbar, nav: NavController, destination: Int) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitUntil { nav.currentDestination?.id == destination }
    }

    private fun awaitDialog(title: String): AlertDialog {
        var found: AlertDialog? = null
        waitUntil {
            // Takes the newest AlertDialog that is still showing and contains the text. found is
            // set inside the lambda so the match survives the wait.
            found = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && texts(it.window!!.decorView).contains(title) }
            found != null
        }
        return found!!
    }

    /**
     * observeForever needs no lifecycle owner. Radio.check runs on every poll so radio traffic
     * keeps moving while the test waits for a value.
     */
    private fun <T> await(live: LiveData<T>): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        live.observeForever(observer)
        try {
            waitUntil { Radio.check(); values.isNotEmpty() }
        } finally {
            live.removeObserver(observer)
        }
        return values.first()
    }

    /**
     * Collects texts depth-first through the view tree. Buttons are TextViews, so their labels are
     * included; any other leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * The same address is used for Radio.place and getRemoteDevice, so the two must stay
         * equal.
         */
        const val CONTROLLER = "C0:FF:EE:00:00:42"
    }
}
