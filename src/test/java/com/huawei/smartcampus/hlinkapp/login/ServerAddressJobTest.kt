/*
 * Drives WelcomeActivity, opened with a navigation extra that lands on the server list, through
 * the server-address flow: adding an address in the setting form, selecting it from the list,
 * sharing it as a QR picture, logging in after saving one, and importing one from a QR picture.
 * Views are reached through waitFor, which looks among the child fragments of the activity's first
 * fragment, and through listedRow, which forces the list to lay out so its rows exist. Results are
 * read back from the settings preferences, the Koin rent scope and the campus database. The server
 * started per test instance is stopped after each test.
 */
package com.huawei.smartcampus.hlinkapp.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.smartcampus.core.api.IamService
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.core.data.ServerAddress
import com.huawei.smartcampus.core.di.RentScope
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.login.ui.LoginFragment
import com.huawei.smartcampus.hlinkapp.login.ui.ServerListFragment
import com.huawei.smartcampus.hlinkapp.login.ui.SettingServerFragment
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.File
import java.util.concurrent.TimeUnit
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
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The job to add, select, share and import a server address, through WelcomeActivity routed to the
 * server list as the "my" page routes it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerAddressJobTest {
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    private lateinit var welcome: ActivityController<WelcomeActivity>

    @Before
    fun startAtTheServerList() {
        // commit = true writes synchronously, so the activity built next already sees the flag.
        preferences.edit(commit = true) { putBoolean("ensure_privacystatement", true) }
        // setup() carries the activity through creation to a resumed, visible state, with the
        // extra choosing the route to the server list.
        welcome = Robolectric.buildActivity(
            WelcomeActivity::class.java,
            Intent(context, WelcomeActivity::class.java)
                .putExtra("login_nav_destination", R.id.action_loginFragment_to_serverListFragment)
        ).setup()
        waitFor<ServerListFragment>()
    }

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun aServerAddedThroughTheFormIsListedSelectedAndShared() {
        // configServer opens the setting form on top of the list.
        waitFor<ServerListFragment>().requireView().findViewById<View>(R.id.configServer).performClick()
        val form = waitFor<SettingServerFragment>().requireView()
        form.findViewById<EditText>(R.id.serverNameLayout).setText("Stand-in")
        // A URL without a scheme must be refused: the form stays open and its tip line shows the
        // URL error message.
        form.findViewById<EditText>(R.id.serverUrlLayout).setText("campus without scheme")
        form.findViewById<View>(R.id.save_setting_server).performClick()
        // Runs posted main-thread work so the tip text is set before it is read.
        idle()
        assertEquals(
            context.getString(R.string.url_error_message),
            form.findViewById<TextView>(R.id.serverUrlTipsLayout).text.toString()
        )

        // With a valid login URL the save moves on to the login fragment, whose select button
        // reopens the list.
        form.findViewById<EditText>(R.id.serverUrlLayout).setText(server.loginUrl())
        form.findViewById<View>(R.id.save_setting_server).performClick()
        waitFor<LoginFragment>().requireView().findViewById<View>(R.id.select_server_button).performClick()
        val row = listedRow("Stand-in")
        assertEquals(server.loginUrl(), row.findViewById<TextView>(R.id.serverUrlText).text.toString())

        // Seeds a logged-in state with an old token so the selection below can be seen to clear
        // it.
        preferences.edit(commit = true) {
            putBoolean("cur_server_login_status", true)
            putString("cur_server_access_token", "old")
            putString("cur_server_base_url", "")
        }
        // The rent scope is created here so that its removal on selection can be checked.
        getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
        row.findViewById<View>(R.id.serverAddressLinearLayout).performClick()
        waitFor<LoginFragment>()
        // getBoolean defaults to true below, so the status key must be present and false; the
        // token key must be gone entirely.
        assertEquals(server.baseUrl(), preferences.getString("cur_server_base_url", null))
        assertEquals(server.loginUrl(), preferences.getString("cur_server_login_url", null))
        assertEquals("Y", preferences.getString("cur_server_cert_auth_flag", null))
        assertFalse(preferences.getBoolean("cur_server_login_status", true))
        assertFalse(preferences.contains("cur_server_access_token"))
        assertNull(getKoin().getScopeOrNull("RentServerScopeId"))

        waitFor<LoginFragment>().requireView().findViewById<View>(R.id.select_server_button).performClick()
        // The row's third child is the share button.
        ((listedRow("Stand-in") as ViewGroup).getChildAt(2)).performClick()
        // The click goes to the QR image's parent view, not to the image itself.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (dialog.findViewById<View>(R.id.serverAddressQrCode).parent as View).performClick()
        // The share arrives as a chooser that wraps an ACTION_SEND intent whose stream is a
        // content URI.
        val chooser = shadowOf(welcome.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated on newer API levels; the suppression
        // keeps this single-argument call.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("hlinkFileProvider", uri.authority)
        // The provider serves cache/images under the path name "images".
        assertEquals("images", uri.pathSegments[0])
        // The URI's last segment is the file name, so the picture is read straight from
        // cache/images and decoded back into its JSON text.
        val picture = BitmapFactory.decodeFile(File(File(context.cacheDir, "images"), uri.lastPathSegment!!).path)
        val payload = decode(picture)
        // Passing the payload as the message prints the decoded text when a check fails.
        assertTrue(payload, payload.contains("\"serverName\":\"Stand-in\""))
        assertTrue(payload, payload.contains("\"loginUrl\":\"${server.loginUrl()}\""))
    }

    /**
     * A second server is used for the earlier logged-in session and is closed by use when the test
     * ends; the field's server is the one entered in the form.
     */
    @Test
    fun aServerSavedThroughTheFormIsTheOneTheNextLoginGoesTo() = CampusServer.start().use { loggedIn ->
        preferences.edit(commit = true) {
            putBoolean("cur_server_login_status", true)
            putString("cur_server_access_token", "old")
        }
        // Resolving IamService with the earlier server's base URL fills the rent scope the way a
        // logged-in session would.
        getKoin().getOrCreateScope("RentServerScopeId", TypeQualifier(RentScope::class))
            .get<IamService> { parametersOf(loggedIn.baseUrl()) }

        waitFor<ServerListFragment>().requireView().findViewById<View>(R.id.configServer).performClick()
        val form = waitFor<SettingServerFragment>().requireView()
        form.findViewById<EditText>(R.id.serverNameLayout).setText("Stand-in")
        form.findViewById<EditText>(R.id.serverUrlLayout).setText(server.loginUrl())
        form.findViewById<View>(R.id.save_setting_server).performClick()
        val login = waitFor<LoginFragment>().requireView()
        login.findViewById<EditText>(R.id.accountEdit).setText(CampusServer.DEFAULT_ACCOUNT)
        login.findViewById<EditText>(R.id.passwordEdit).setText(CampusServer.DEFAULT_PASSWORD)
        login.findViewById<View>(R.id.login_button).performClick()
        // The safe calls keep the wait polling while no activity has started yet; success is
        // HomeActivity being the next one started.
        waitUntil { shadowOf(welcome.get()).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(preferences.getBoolean("cur_server_login_status", false))
    }

    @Test
    fun aServerImportedFromAQrPictureFillsTheFormAndIsSaved() {
        shadowOf(welcome.get().application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The saved row checked later carries server.baseUrl() and the default rent id, not only
        // what this JSON supplies.
        val json = "{\"serverName\":\"Scanned\",\"loginUrl\":\"${server.loginUrl()}\",\"baseUrl\":\"\",\"certAuthFlag\":\"N\"}"
        val picture = File(context.cacheDir, "server.png")
        // Encodes the JSON as a 300 by 300 QR bitmap and writes it as PNG; its path reaches the
        // scan activity through the imagePath extra.
        picture.outputStream().use {
            ScanUtil.buildBitmap(json, HmsScan.QRCODE_SCAN_TYPE, 300, 300, null)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        waitFor<ServerListFragment>().requireView().findViewById<View>(R.id.configServer).performClick()
        val form = waitFor<SettingServerFragment>().requireView()
        // performIdentifierAction fires the scan_import menu item without opening any menu popup.
        form.findViewById<Toolbar>(R.id.setting_server_topBar).menu.performIdentifierAction(R.id.scan_import, 0)
        // Robolectric records the request instead of starting the activity, so the scan activity
        // is built by hand from the recorded intent.
        val scanIntent = shadowOf(welcome.get()).nextStartedActivityForResult.intent
        assertEquals(ScanKitActivity::class.java.name, scanIntent.component?.className)
        val scan = Robolectric.buildActivity(
            ScanKitActivity::class.java, Intent(scanIntent).putExtra("imagePath", picture.path)
        ).setup().get()
        // receiveResult hands the scan activity's result code and intent back to WelcomeActivity
        // as the answer to that request.
        shadowOf(welcome.get()).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle()
        assertEquals("Scanned", form.findViewById<EditText>(R.id.serverNameLayout).text.toString())
        assertEquals(server.loginUrl(), form.findViewById<EditText>(R.id.serverUrlLayout).text.toString())
        assertFalse(form.findViewById<CompoundButton>(R.id.certificate_type).isChecked)

        form.findViewById<View>(R.id.save_setting_server).performClick()
        waitFor<LoginFragment>()
        // The DAO is queried inside runBlocking so the test holds until the row is read.
        val saved = runBlocking {
            CampusDatabase.getInstance(context).serverAddressDao().queryServerAddressByLoginUrl(server.loginUrl())
        }
        assertEquals(
            ServerAddress("Scanned", server.loginUrl(), server.baseUrl(), rentId = CampusServer.DEFAULT_RENT_ID, certAuthFlag = "N"),
            saved
        )
        // serverPort is checked on its own, as null, besides the equality above.
        assertNull(saved?.serverPort)
    }

    /**
     * Copies the pixels row by row with the width as stride, binarizes them with HybridBinarizer
     * and lets ZXing's QRCodeReader return the text; ZXing throws NotFoundException when no code
     * is found.
     */
    private fun decode(picture: Bitmap): String {
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val source = RGBLuminanceSource(picture.width, picture.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * Robolectric does not lay views out by itself, so each poll measures and lays out the list at
     * a fixed exact size, making the adapter attach rows as children.
     */
    private fun listedRow(name: String): View {
        val list = waitFor<ServerListFragment>().requireView().findViewById<RecyclerView>(R.id.serverListRecyclerview)
        var row: View? = null
        waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Only attached children are searched, so the named row must be among those that fit
            // in the laid-out height.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.serverNameText).text.toString() == name }
            row != null
        }
        return row!!
    }

    /**
     * reified T lets the is check run at runtime; the first matching child fragment is taken.
     */
    private inline fun <reified T : Fragment> waitFor(): T {
        var found: T? = null
        waitUntil {
            found = welcome.get().supportFragmentManager.fragments.firstOrNull()
                ?.childFragmentManager?.fragments?.firstOrNull { it is T } as T?
            found?.view != null
        }
        return found!!
    }

    /**
     * Advances the paused main looper by 100 ms, running every task due in that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
}
