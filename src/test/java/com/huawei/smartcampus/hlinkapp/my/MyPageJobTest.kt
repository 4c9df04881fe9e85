/*
 * Exercises MyActivity after AppHost.logIn has signed the operator in to the CampusServer started
 * for this test. The test waits for the account, name and avatar to load, then opens each page of
 * the nav graph and pops back. From there it saves settings through SettingsActivity, clears the
 * cache directory and logs out. The logout checks look at everything that login left behind: the
 * relaunched WelcomeActivity task, the login flags and token in preferences, and the saved person
 * info in CampusDatabase.
 */
package com.huawei.smartcampus.hlinkapp.my

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.my.ui.MyActivity
import com.huawei.smartcampus.hlinkapp.my.ui.SettingsActivity
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.File
import kotlinx.coroutines.runBlocking
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The my page through MyActivity under the manifest's HLinkApplication, with the operator
 * logged in to the campus-server stand-in as the login screen does it.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageJobTest {
    /**
     * One server is started per test instance, and stopAll hands it to AppHost.stop.
     */
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    private lateinit var serverAddress: ServerAddress

    @Before
    fun logIn() {
        // This is set before logging in, and the logout checks at the end expect it to be false
        // again.
        preferences.edit(commit = true) { putBoolean("save_password_check", true) }
        serverAddress = AppHost.logIn(server)
    }

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun theMyPageShowsTheOperatorOpensItsPagesClearsTheCacheAndLogsOut() = runBlocking {
        val activity = Robolectric.buildActivity(MyActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.my_nav_host) as NavHostFragment)
            .navController
        val avatar = activity.findViewById<ImageView>(R.id.avatar)
        // The account text fills in only after the operator's data loads, so it is polled rather
        // than read at once.
        waitUntil(clockStepMillis = 10) { activity.findViewById<TextView>(R.id.account).text.toString() == CampusServer.DEFAULT_ACCOUNT }
        assertEquals("Commissioning engineer", activity.findViewById<TextView>(R.id.userName).text.toString())
        // The avatar comes from the server, at the base URL and the path the operator's logo names.
        waitUntil(clockStepMillis = 10) { avatar.drawable is BitmapDrawable }

        activity.findViewById<View>(R.id.personInfo).performClick()
        assertEquals(R.id.peopleFragment, navController.currentDestination?.id)
        waitUntil(clockStepMillis = 10) {
            texts(activity.window.decorView).containsAll(listOf("implementation engineer", serverAddress.serverName))
        }
        // Popping back and idling the looper returns to the my page, so the next row to be clicked
        // is on screen.
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.person_about).performClick()
        assertEquals(R.id.aboutFragment, navController.currentDestination?.id)
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.person_help).performClick()
        assertEquals(R.id.helpFragment, navController.currentDestination?.id)
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.person_setting).performClick()
        val settingsIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component?.className)
        // The settings intent is only recorded, so SettingsActivity is built from it to type and
        // save values.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        settings.findViewById<EditText>(R.id.setting_lamp_control_url).setText(server.baseUrl())
        settings.findViewById<EditText>(R.id.setting_scan_timeout_second).setText("7")
        settings.findViewById<EditText>(R.id.setting_ble_mtu).setText("200")
        settings.findViewById<View>(R.id.setting_save).performClick()
        // Stored with the types their readers ask for.
        assertEquals(server.baseUrl(), preferences.getString("cur_server_lamp_control_url", ""))
        assertEquals(7L, preferences.getLong("scan_timeout_second", 0))
        assertEquals(200, preferences.getInt("ble_mtu", 0))
        assertTrue(settings.isFinishing)

        // The file is written into the cache directory just before clear is tapped, so its removal
        // shows that clear empties that directory.
        val cached = File(context.cacheDir, "image.png").apply { writeText("cached") }
        activity.findViewById<View>(R.id.clear).performClick()
        assertFalse(cached.exists())

        activity.findViewById<View>(R.id.exitLogin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(clockStepMillis = 10) { shadowOf(activity).peekNextStartedActivity() != null }
        val relaunch = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, relaunch.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK on the relaunch means WelcomeActivity starts a new task,
        // leaving nothing of the logged-in screens to return to.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(preferences.getBoolean("cur_server_login_status", true))
        assertFalse(preferences.contains("cur_server_access_token"))
        assertFalse(preferences.getBoolean("save_password_check", true))
        assertNull(CampusDatabase.getInstance(context).personInfoDao().queryCurrentPersonInfoByURL(serverAddress.loginUrl))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
