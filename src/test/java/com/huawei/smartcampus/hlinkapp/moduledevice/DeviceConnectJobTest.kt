package com.huawei.smartcampus.hlinkapp.moduledevice

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlink.modulecontroller.R
import com.huawei.smartcampus.hlinkapp.shortcut.ui.NetworkConfigByBleActivity
import com.huawei.smartcampus.libomip.ble.DeviceConnect
import com.huawei.smartcampus.libomip.ble.DeviceConnect.CONTROLLER
import com.huawei.smartcampus.libomip.ble.DeviceConnect.destination
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The controller connection jobs J13 to J17 through DeviceConnectActivity's screens, started as
 * the app starts it, under the manifest's HLinkApplication, against the controller stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class])
class DeviceConnectJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    @After
    fun stopAll() = DeviceConnect.stop()

    @Test
    fun theScanListsTheControllerInRangeOrShowsTheFailureScreenAndATapConnectsToIt() {
        DeviceConnect.place()
        // As the launcher shortcut starts it.
        val activity = DeviceConnect.open(Intent(context, DeviceConnectActivityClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("deviceConnectDestination", NetworkConfigByBleActivity::class.java.name)
            action = Intent.ACTION_VIEW
        })
        DeviceConnect.scan(activity, inRange = false)
        assertEquals(R.id.bluetoothDiscoverFailureFragment, destination(activity))

        activity.findViewById<View>(R.id.refindButton).performClick()
        assertEquals(R.id.bluetoothConnectFragment, destination(activity))
        DeviceConnect.scan(activity)
        assertEquals(R.id.bluetoothDeviceListFragment, destination(activity))
        val row = activity.findViewById<RecyclerView>(R.id.deviceListRecyclerview).getChildAt(0)
        assertEquals("hlink-ddc-0042", row.findViewById<TextView>(R.id.deviceName).text.toString())
        assertEquals(CONTROLLER, row.findViewById<TextView>(R.id.deviceAddress).text.toString())

        DeviceConnect.tapController(activity)
        assertEquals(CONTROLLER, preferences.getString("cur_nearby_device_address", null))
        assertEquals(R.id.bluetoothSetPasswordFragment, destination(activity))
    }

    private companion object {
        val DeviceConnectActivityClass = com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity::class.java
    }
}
