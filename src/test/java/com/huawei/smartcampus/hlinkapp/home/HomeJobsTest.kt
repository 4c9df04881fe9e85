/*
 * Runs HomeActivity under Robolectric through four home jobs. A city is picked from the list and
 * from the device's location. The projects CampusServer holds are listed, paged, searched and
 * cached. A project package is downloaded or imported for offline use, and a project's controllers
 * are listed on the way to the connect screen. Each test seeds the server or the preferences,
 * builds the activity, drives its views directly and steps the main looper with idle, and uses
 * waitUntil wherever a server reply or a database write lands later. PlaceGeocoder answers every
 * geocoding call with the one address a test sets.
 */
package com.huawei.smartcampus.hlinkapp.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.core.data.CampusDatabase
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.ui.DdcConfigActivity
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The home jobs through HomeActivity under the manifest's HLinkApplication, against the
 * campus-server stand-in and the location stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeJobsTest.PlaceGeocoder::class])
class HomeJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own CampusServer, started
     * here before any test code runs and handed to AppHost.stop once the test ends.
     */
    private val server = CampusServer.start()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The app's settings file, where the city code and name are read and written; homeWithCity
     * fills it before the activity starts.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * Queried directly to check what the app cached from the server or unpacked from a package.
     */
    private val database = CampusDatabase.getInstance(context)

    /**
     * The rent id CampusServer uses by default; server-backed rows are cached under it, while rows
     * from downloaded and imported packages are read back under 999999.
     */
    private val rentId = CampusServer.DEFAULT_RENT_ID

    @After
    fun stopAll() = AppHost.stop(server)

    @Test
    fun withNoCityTheUserPicksOneFromTheListAndOneFromTheLocation() {
        // Both location permissions are granted up front, so the picker takes its location-allowed
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // A network fix at 22.54, 114.06; PlaceGeocoder ignores the position and returns the
        // address set below.
        shadowOf(locationManager).setLastKnownLocation(
            LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 22.54; longitude = 114.06 }
        )
        // The picker row the test waits for reads "深圳", while this locality reads "深圳市"; the city
        // code stored later is this postalCode, 518000.
        PlaceGeocoder.address = Address(Locale.CHINA).apply {
            locality = "深圳市"
            adminArea = "广东省"
            postalCode = "518000"
        }
        // setup runs the activity through create, start and resume, so the no-city dialog is up
        // when it returns.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val navController = navController(activity)
        // No city yet: the scene list asks for one and, location allowed, opens the picker.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.fragmentCityPiker, navController.currentDestination?.id)
        // Typing filters the list, and idle lets the filter and the relayout run before the row is
        // looked up by its text.
        activity.findViewById<EditText>(R.id.search_city_input).setText("Wux")
        idle()
        click(activity.findViewById(R.id.cp_city_recyclerview), "Wuxi")
        assertEquals(R.id.sceneListFragment, navController.currentDestination?.id)
        assertEquals("317", preferences.getString("cur_city_code", null))
        assertEquals("Wuxi", preferences.getString("cur_city_name", null))
        assertEquals("Wuxi", cityTitle(activity))

        // The location row shows the city of the device's last known location.
        activity.findViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.location_select, 0)
        idle()
        assertEquals(R.id.fragmentCityPiker, navController.currentDestination?.id)
        val cities = activity.findViewById<RecyclerView>(R.id.cp_city_recyclerview)
        waitUntil { texts(cities).contains("深圳") }
        click(cities, "深圳")
        assertEquals(R.id.sceneListFragment, navController.currentDestination?.id)
        assertEquals("518000", preferences.getString("cur_city_code", null))
        assertEquals("深圳", cityTitle(activity))
    }

    @Test
    fun theProjectListShowsSearchesPagesAndCachesTheServersProjects() = runBlocking {
        // Names run from "Building 001" to "Building 100", because %03d pads to three digits, so
        // name order puts 001 first; with "Harbour office" there are 101 projects.
        for (i in 1..100) {
            server.data().addProject("Building %03d".format(i), "Floor plan $i")
        }
        // The 101st project sorts after every Building, so only paging or the search brings it
        // into view.
        server.data().addProject("Harbour office", null)
        // Logged in, so the Buildings entry goes straight to the project list and skips the
        // login-or-offline dialog of the offline test.
        AppHost.logIn(server)
        val activity = homeWithCity()
        activity.findViewById<View>(R.id.buildings).performClick()
        idle()
        assertEquals(R.id.projectListFragment, navController(activity).currentDestination?.id)
        val projects = activity.findViewById<RecyclerView>(R.id.project_recycler_view)
        // The first page holds 99 of the 101 projects; the count is polled because the page
        // arrives from the server later.
        waitUntil { projects.adapter!!.itemCount == 99 }
        // The first page is ordered by name and cached under the server's rent id.
        assertEquals("Building 001", titleAt(projects, 0))
        // Counts every row cached under rentId: "%" as the name pattern and a limit of 200, above
        // the 101 projects.
        assertEquals(99, database.projectDao().getList(rentId, "%", 200, 0).size)

        // Scrolled to its end, the list loads the next page.
        projects.scrollToPosition(98)
        waitUntil { projects.adapter!!.itemCount == 101 }
        assertEquals(101, database.projectDao().getList(rentId, "%", 200, 0).size)
        // The second page came back short: scrolling to the end again fetches nothing more.
        projects.scrollToPosition(100)
        // Waits up to a second for any change and swallows the timeout; the assertion after it
        // checks that no third request added rows.
        runCatching { waitUntil(1_000) { projects.adapter!!.itemCount != 101 } }
        assertEquals(101, projects.adapter!!.itemCount)

        val search = activity.findViewById<EditText>(R.id.search_project_input)
        // The search is sent on the keyboard's search action, not on each edit, and its result
        // replaces the list with the one match.
        search.setText("Harb")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { projects.adapter!!.itemCount == 1 }
        idle()
        assertEquals("Harbour office", titleAt(projects, 0))
    }

    @Test
    fun aProjectsPackageIsDownloadedAndLoadedForOfflineUse() = runBlocking {
        // Library's first controller carries a wiring diagram, logic bytes and one system; the
        // second carries none, which the empty logicPath below checks.
        val project = server.data().addProject("Library", "Main library")
        val diagram = "%PDF-1.4 wiring of DDC-L1-01".toByteArray()
        val logic = byteArrayOf(1, 2, 3, 4, 5)
        project.addController("DDC-L1-01", "DDC").diagram(diagram).logic(logic)
            .addSystem("AHU-1", "Air handling unit", "M01", "AHU-200")
        project.addController("VAV-L1-02", "VAV")
        AppHost.logIn(server)
        val activity = homeWithCity()
        activity.findViewById<View>(R.id.buildings).performClick()
        idle()
        val projects = activity.findViewById<RecyclerView>(R.id.project_recycler_view)
        waitUntil { projects.adapter!!.itemCount == 1 }
        idle()
        // The download icon on the first row's card fetches and unpacks the package; the success
        // dialog is awaited by its text.
        projects.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.projectDownload).performClick()
        waitUntil { dialogTexts().contains(context.getString(R.string.download_project_success)) }

        // Saved where the code saves packages and unpacked into the offline tables.
        val folder = File(context.getExternalFilesDir(null), "diagram")
        assertTrue(File(folder, project.id + ".zip").isFile)
        // The test is logged in under rentId, yet the unpacked rows are read back under 999999, as
        // the imported rows are in the offline test.
        assertEquals("Library", database.projectDao().getList("999999", "%", 10, 0).single().projectName)
        val controllers = database.controllerDao().queryProjectControllerTemplate("999999", project.id, 10, 0)
        // queryProjectControllerTemplate returns the controllers here in the order they were added
        // to the project.
        assertEquals(listOf("DDC-L1-01", "VAV-L1-02"), controllers.map { it.controllerNumber })
        // The stored paths point at files that hold exactly the bytes the server served.
        assertArrayEquals(diagram, File(controllers[0].wiringDiagramPath).readBytes())
        assertArrayEquals(logic, File(controllers[0].logicPath).readBytes())
        assertEquals("", controllers[1].logicPath)
        assertEquals("AHU-1", database.systemDao().getList("999999", project.id, "DDC-L1-01").single().name)
    }

    @Test
    fun offlineAPackageIsImportedAndListedAndAnOversizedOneIsRefused() = runBlocking {
        // Never logged in: homeWithCity only sets the city.
        val activity = homeWithCity()
        // Not logged in: the scene list offers login or offline use.
        activity.findViewById<View>(R.id.buildings).performClick()
        idle()
        assertTrue(dialogTexts().contains(context.getString(R.string.ask_login_mode)))
        // The neutral button is the offline choice, and it opens the project list with nothing
        // cached yet.
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(R.id.projectListFragment, navController(activity).currentDestination?.id)
        val projects = activity.findViewById<RecyclerView>(R.id.project_recycler_view)

        // A minimal package: data.json names project P-7 with controller FCC-G-01, whose logic
        // file is the entry FCC-G-01.json, the name at the end of the filePath that packageJson
        // writes.
        val files = mapOf(
            "data.json" to packageJson("P-7", "Gym", "FCC-G-01").toByteArray(),
            "FCC-G-01.json" to "{\"logic\":1}".toByteArray(),
        )
        importZip(activity, "gym.zip", files)
        waitUntil { dialogTexts().contains(context.getString(R.string.import_success)) }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The positive button closes the success dialog, and the list then reloads from the
        // offline tables.
        waitUntil { projects.adapter!!.itemCount == 1 }
        idle()
        assertEquals("Gym", titleAt(projects, 0))
        val controller = database.controllerDao().queryControllerTemplate("999999", "P-7", "FCC-G-01")!!
        assertTrue(controller.logicPath.endsWith("FCC-G-01.json"))

        // More files than the code's limit of 20.
        val tooMany = (1..21).associate { "extra$it.bin" to byteArrayOf(it.toByte()) } +
            ("data.json" to packageJson("P-8", "Pool", "FCC-P-01").toByteArray())
        importZip(activity, "pool.zip", tooMany)
        waitUntil { dialogTexts().contains(context.getString(R.string.import_fail)) }
        assertNull(database.controllerDao().queryControllerTemplate("999999", "P-8", "FCC-P-01"))

        // Offline, a search by part of a name lists the imported project, and not the refused one.
        val search = activity.findViewById<EditText>(R.id.search_project_input)
        // Pool was never stored, so its partial name finds nothing; "ym" lies inside "Gym", which
        // shows that the search matches within names and not only at their start.
        search.setText("Poo")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { projects.adapter!!.itemCount == 0 }
        search.setText("ym")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { projects.adapter!!.itemCount == 1 }
        idle()
        assertEquals("Gym", titleAt(projects, 0))
    }

    @Test
    fun aProjectsControllersAreListedSearchedAndOpenTheConnection() = runBlocking {
        // Four controllers of four types; the list below shows only the first three and leaves out
        // the GATEWAY one.
        val project = server.data().addProject("Tower", null)
        project.addController("DDC-T-01", "DDC")
        project.addController("VAV-T-02", "VAV")
        project.addController("FCC-T-03", "FCC")
        project.addController("GW-T-04", "GATEWAY")
        AppHost.logIn(server)
        // A stored config status for VAV-T-02 only, which the list shows as the one visible
        // config_status view.
        database.controllerDao().insertConfigStatus(
            com.huawei.smartcampus.core.data.ControllerConfigStatus(rentId, project.id, "VAV-T-02", "Configed")
        )
        val activity = homeWithCity()
        activity.findViewById<View>(R.id.buildings).performClick()
        idle()
        val projects = activity.findViewById<RecyclerView>(R.id.project_recycler_view)
        waitUntil { projects.adapter!!.itemCount == 1 }
        idle()
        click(projects, "Tower")
        assertEquals(R.id.configPanelListFragment, navController(activity).currentDestination?.id)
        val controllers = activity.findViewById<RecyclerView>(R.id.ddc_recycler_view)
        waitUntil { controllers.adapter!!.itemCount == 3 }
        idle()
        // The titles come in the order the controllers were added and are read by layout position
        // with the ddcTitle id.
        assertEquals(listOf("DDC-T-01", "VAV-T-02", "FCC-T-03"), (0..2).map { titleAt(controllers, it, R.id.ddcTitle) })
        assertEquals(
            listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE),
            (0..2).map { controllers.layoutManager!!.findViewByPosition(it)!!.findViewById<View>(R.id.config_status).visibility }
        )
        assertEquals(3, database.controllerDao().queryProjectControllerTemplate(rentId, project.id, 10, 0).size)

        val search = activity.findViewById<EditText>(R.id.search_ddc_input)
        search.setText("FCC")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { controllers.adapter!!.itemCount == 1 }
        idle()
        // Tapping the one card left starts DeviceConnectActivity rather than configuring at once;
        // the DeviceConnectIntent it carries names DdcConfigActivity as the screen to open once
        // connected.
        controllers.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.cardView).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, started.component?.className)
        val connect = started.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!
        assertEquals(DdcConfigActivity::class.java.name, connect.destination)
        assertEquals(project.id, connect.projectId)
        assertEquals("FCC-T-03", connect.controllerNumber)
        assertTrue(connect.isSelectAccessMode)
    }

    /**
     * commit writes synchronously, so the city is stored before the activity reads it, and the
     * no-city dialog of the first test does not appear.
     */
    private fun homeWithCity(): HomeActivity {
        preferences.edit(commit = true) {
            putString("cur_city_code", "131")
            putString("cur_city_name", "Beijing")
        }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Picks the zip through the offline menu's ACTION_GET_CONTENT, answered with a content URI.
     */
    private fun importZip(activity: Activity, name: String, files: Map<String, ByteArray>) {
        // Entries go into the zip in the map's iteration order; mapOf, associate and + all keep
        // insertion order.
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for ((file, content) in files) {
                zip.putNextEntry(ZipEntry(file))
                zip.write(content)
            }
        }
        // The name only sets the last segment of the URI; the content comes from the stream
        // registered for this exact URI.
        val uri = Uri.parse("content://downloads/documents/$name")
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes.toByteArray()))
        // The offline menu item must start ACTION_GET_CONTENT for zip files. The shadow records
        // that intent instead of opening a picker, and receiveResult answers it with the URI, as a
        // picker would.
        activity.findViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.offline_download, 0)
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("application/zip", request.type)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /**
     * data.json for one project with one FCC controller and empty system and wiring-diagram lists;
     * its filePath is /download/<projectId>/<controller>.json, for example
     * /download/P-7/FCC-G-01.json.
     */
    private fun packageJson(projectId: String, name: String, controller: String) = """
        {"projectInfo": {"name": "$name", "projectId": "$projectId"},
         "controllerProjectFileList": [{"SmartCampus__SHA256__CST": "", "SmartCampus__controllerNumber__CST": "$controller",
           "SmartCampus__filePath__CST": "/download/$projectId/$controller.json", "SmartCampus__projectId__CST": "$projectId",
           "controllerType": "FCC"}],
         "systemInfoList": [], "wiringDiagramInfoList": []}
    """.trimIndent()

    /**
     * The home graph's NavHostFragment sits at home_nav_host, and its controller reports the
     * current destination.
     */
    private fun navController(activity: HomeActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment).navController

    /**
     * The city shown is the title of the toolbar's show_city menu item.
     */
    private fun cityTitle(activity: HomeActivity): String =
        activity.findViewById<Toolbar>(R.id.action_bar).menu.findItem(R.id.show_city).title.toString()

    /**
     * The list reloads its adapter on each scroll to its end, so cards are found by their layout
     * position.
     */
    private fun titleAt(list: RecyclerView, position: Int, id: Int = R.id.projectTitle): String =
        list.layoutManager!!.findViewByPosition(position)!!.findViewById<TextView>(id).text.toString()

    /**
     * Clicks the first view, depth first, whose text equals text exactly, after asserting that
     * such a view exists.
     */
    private fun click(root: View, text: String) {
        val view = find(root) { it is TextView && it.text.toString() == text }
        assertNotNull("no view shows $text", view)
        // The row's click is on the view or its bound parent.
        var target: View = view!!
        // Walks up from the TextView to the nearest ancestor that has a click listener, which is
        // the row the adapter bound.
        while (!target.hasOnClickListeners()) {
            target = target.parent as View
        }
        target.performClick()
        // idle lets the navigation the click starts finish before the caller checks the
        // destination.
        idle()
    }

    /**
     * A pre-order search: the view itself first, then each child subtree in order; the first match
     * wins, and null means none matched.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * All TextView texts under view, in pre-order; an EditText counts, since it is a TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * ShadowDialog also remembers dismissed dialogs, so only the dialogs still showing are
     * searched.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /**
     * Presses a button of the latest dialog, whichever AlertDialog class it is; any other kind of
     * dialog is left alone, and the looper still runs.
     */
    private fun clickDialogButton(which: Int) {
        when (val dialog: Dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        idle()
    }

    /**
     * Runs the main looper for a few frames, so navigation and list layouts are done.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * The platform geocoder is a network service: this one names the place the test sets for any
     * position.
     */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        companion object {
            /**
             * Shared by every PlaceGeocoder; null makes getFromLocation answer an empty list.
             */
            var address: Address? = null

            /**
             * Geocoder.isPresent answers true.
             */
            @JvmStatic
            @Implementation
            fun isPresent() = true
        }

        // Every lookup gets the one set address or none, whatever the position and maxResults.
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(address)
    }
}
