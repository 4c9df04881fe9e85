/*
 * Robolectric tests for the two camera screens: panel recognition, opened from the home activity's
 * project list, and the cable-connection screen, opened from the DDC configuration's scan menu. A
 * shadow camera shows text that the test writes to a scene file. A server started per test
 * instance holds the projects, controllers and points the screens look up. Setup logs in, fits the
 * camera and grants its permission before any activity is built, and teardown undoes all of this
 * so the next test starts fresh. Each test rewrites the scene, then waits on view-model LiveData,
 * list rows or shown bottom sheets, because recognition runs off the main thread.
 */
package com.huawei.smartcampus.hlinkapp.home

import android.Manifest
import android.animation.AnimationHandler
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.huawei.smartcampus.hlinkapp.AppHost
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.ui.ControllerPanelRecognizeFragment
import com.huawei.smartcampus.hlinkapp.home.ui.DdcConfigActivity
import com.huawei.smartcampus.hlinkapp.home.ui.HomeActivity
import com.huawei.smartcampus.hlinkapp.home.ui.SmartCableConnectionActivity
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerPanelRecognizeViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.stub.camera.CameraFeed
import com.huawei.smartcampus.stub.server.CampusServer
import java.io.File
import java.util.concurrent.TimeUnit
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The camera jobs (controller panel recognition and IO port recognition), through the
 * screens that open them, with the camera looking at a scene the test writes (the camera stand-in)
 * and the campus-server stand-in holding the project.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SceneCamera::class])
class CameraJobsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server; stopAll hands
     * it back to AppHost.stop.
     */
    private val server = CampusServer.start()

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * The preferences file is opened by name so that a setting can be stored before any activity
     * reads it.
     */
    private val preferences = context.getSharedPreferences(
        "com.huawei.smartcampus.hlinkapp.settings_preferences", Context.MODE_PRIVATE
    )

    /**
     * The file lives in the app's cache directory; each writeText replaces the whole scene, and
     * later frames show the new text.
     */
    private val scene = File(context.cacheDir, "scene.txt")

    @Before
    fun logInAndFitTheCamera() {
        // The commit = true form writes synchronously, so the city is on disk before login and
        // before the first activity is built.
        preferences.edit(commit = true) { putString("cur_city_name", "Shenzhen") }
        AppHost.logIn(server)
        // The camera shadow is installed and permission granted here, before the tests build any
        // activity that opens the camera.
        SceneCamera.install()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // The scene path goes out through the property named by CameraFeed, so the camera reads
        // whatever the test last wrote.
        System.setProperty(CameraFeed.SCENE_PROPERTY, scene.path)
    }

    @After
    fun stopAll() {
        // The property is cleared so that no later test reads this test's scene path.
        System.clearProperty(CameraFeed.SCENE_PROPERTY)
        AppHost.stop(server)
        // WorkManagerImpl's static instances are reset by reflection. Without this, openConfig in
        // the next test would find the old instance tied to the previous application, and
        // WorkManager.initialize refuses a second initialisation.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun aPanelWithAKnownControllerNumberLeadsToItsConnectionAnUnknownOneToNothingAndTheTorchToggles() {
        // Two controllers are added, but only DDC-AHU-3 is ever shown to the camera; DDC-AHU-4
        // stays unmatched.
        val project = server.data().addProject("Plant B", null)
        project.addController("DDC-AHU-3", "DDC")
        project.addController("DDC-AHU-4", "DDC")
        // The text on this panel holds no controller number.
        scene.writeText("POWER 24V\nRUN  ERR\n")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = openPanelRecognition(home.get())
        // The test reads this view model's LiveData directly to see what was read and what was
        // looked up.
        val viewModel = ViewModelProvider(fragment)[ControllerPanelRecognizeViewModel::class.java]
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ddc_recycler_view)
        // The preview's surface must exist before the camera delivers frames to recognise.
        showSurface(fragment.requireView().findViewById(R.id.preview_camera))

        // Nothing recognisable: no number read, nothing listed.
        seeFrames()
        assertNull(viewModel.analyzerResult.value)
        assertEquals(0, list.adapter!!.itemCount)

        // A number the project does not have: looked up, nothing listed, recognition goes on.
        scene.writeText("DDC-AHU-9\n")
        // A non-null template list means the lookup for the read number has finished; an empty
        // list means the project has no such controller.
        waitUntil { viewModel.controllerTemplates.value != null }
        assertEquals("DDC-AHU-9", viewModel.analyzerResult.value)
        assertEquals(emptyList<Any>(), viewModel.controllerTemplates.value)
        assertEquals(0, list.adapter!!.itemCount)
        // The switch going back to true means recognition resumed after the miss.
        waitUntil { viewModel.detectorSwitch.value == true }

        // The first line is noise; the second is the number the project knows.
        scene.writeText("AHU-3 PANEL\nDDC-AHU-3\n")
        // Found: listed, and recognition paused once the lookups under way have ended.
        waitUntil(clockStepMillis = 20) {
            list.findViewHolderForAdapterPosition(0) != null && viewModel.detectorSwitch.value == false
        }
        assertEquals(1, list.adapter!!.itemCount)

        val flash = fragment.requireView().findViewById<View>(R.id.flash_button)
        flash.performClick()
        assertTrue(flash.isSelected)
        // The strings "torch" and "off" are the Camera.Parameters flash-mode values, so each click
        // flips the real camera's flash as well as the button's state.
        assertEquals("torch", SceneCamera.opened!!.parameters.flashMode)
        flash.performClick()
        assertFalse(flash.isSelected)
        assertEquals("off", SceneCamera.opened!!.parameters.flashMode)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardView).performClick()
        // The connection screen is started from the home activity, so its intent is taken from
        // that activity's shadow.
        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, started.component?.className)
        // The parcelable carries the destination screen, the project, the recognised controller
        // and the access mode onward to DeviceConnectActivity.
        val connect = started.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!
        assertEquals(DdcConfigActivity::class.java.name, connect.destination)
        assertEquals(project.id, connect.projectId)
        assertEquals("DDC-AHU-3", connect.controllerNumber)
        assertTrue(connect.isSelectAccessMode)
        home.pause().stop().destroy()
    }

    @Test
    fun aPanelIsStillRecognisedAfterTheRecognitionScreenWasLeftAndCameBack() {
        server.data().addProject("Plant B", null).addController("DDC-AHU-3", "DDC")
        // Nothing readable at first, so the first frames match nothing.
        scene.writeText("POWER 24V\n")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fragment = openPanelRecognition(home.get())
        val preview = fragment.requireView().findViewById<SurfaceView>(R.id.preview_camera)
        showSurface(preview)
        seeFrames()

        // Another screen comes to the front, the preview's surface goes, and both come back.
        home.pause().stop()
        // The callbacks are copied before the loop, so a callback that unregisters itself does not
        // disturb the iteration.
        shadowOf(preview).fakeSurfaceHolder.let { holder -> holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) } }
        home.start().resume()
        // After resume the surface comes back, as the window system would report it.
        showSurface(preview)
        scene.writeText("DDC-AHU-3\n")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ddc_recycler_view)
        // A match after the return shows that recognition restarted with the new surface.
        waitUntil(clockStepMillis = 20) { list.findViewHolderForAdapterPosition(0) != null }
        home.pause().stop().destroy()
    }

    @Test
    fun theReticleRippleStopsWhenTheRecognitionScreenIsLeftByItsBackArrow() {
        server.data().addProject("Plant B", null).addController("DDC-AHU-3", "DDC")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val nav = home.get().supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
        // Frames come only as the clock moves, so the ripple is still running when the screen is left.
        val fragment = openPanelRecognition(home.get()) { ShadowChoreographer.setPaused(true) }
        // This counts every running animation, the ripple among them.
        val rippling = AnimationHandler.getAnimationCount()
        fragment.requireView().findViewById<View>(R.id.back_arrow).performClick()
        // One second of main-looper time lets the back navigation and the fragment's teardown
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(R.id.configPanelListFragment, nav.navController.currentDestination?.id)
        // Exactly one animation fewer is expected: if 3 were running, 2 must remain, because only
        // the ripple is cancelled.
        assertEquals(rippling - 1, AnimationHandler.getAnimationCount())
        home.pause().stop().destroy()
    }

    @Test
    fun aPortLabelInViewOpensTheSheetWithItsPointFromTheLoadedPoints() {
        val project = server.data().addProject("Plant B", null)
        // The point on input I3 is the one the label IN3 must find; the point on output O1 must
        // not be shown.
        project.addController(CONTROLLER, "DDC").addSystem("AHU-3", "Air handling unit 3", "m-1", "AHU")
            .addPoint("Supply air temperature", "I3", "Supply air temperature sensor", "TT-301")
            .addPoint("Fan start", "O1", "Supply fan start command", "FAN-301")
        // Power-terminal text with no port label.
        scene.writeText("24V AC\nCOM  GND\n")
        val config = openConfig(project.id)
        val cable = openCableScreen(config.get())

        // Nothing recognisable: no sheet.
        seeFrames()
        assertEquals(emptyList<Any>(), sheets())

        // A port label: looked up again until the loader has saved its point, then shown.
        scene.writeText("IN3\n")
        // The sheet appears only once the point is found, so the wait covers the loader saving the
        // points before the lookup succeeds.
        waitUntil { sheets().isNotEmpty() }
        val sheet = sheets().single()
        assertTrue(sheet.isShowing)
        assertEquals("IN3", sheet.findViewById<TextView>(R.id.ioPort)!!.text.toString())
        assertEquals("Supply air temperature", sheet.findViewById<TextView>(R.id.controllerName)!!.text.toString())
        assertEquals("Supply air temperature sensor", sheet.findViewById<TextView>(R.id.pointDescValue)!!.text.toString())
        assertEquals("TT-301", sheet.findViewById<TextView>(R.id.deviceNameValue)!!.text.toString())
        cable.pause().stop().destroy()
        config.pause().stop().destroy()
    }

    @Test
    fun aTwoDigitPortLabelOpensTheSheetWithItsOwnPoint() {
        val project = server.data().addProject("Plant C", null)
        // I1 is added beside I10, so reading IN10 must pick "Filter alarm" and not the point on
        // I1.
        project.addController(CONTROLLER, "DDC").addSystem("AHU-3", "Air handling unit 3", "m-1", "AHU")
            .addPoint("Filter alarm", "I10", "Filter pressure switch", "PDS-301")
            .addPoint("Return air temperature", "I1", "Return air temperature sensor", "TT-302")
        scene.writeText("IN10\n")
        val config = openConfig(project.id)
        val cable = openCableScreen(config.get())
        waitUntil { sheets().isNotEmpty() }
        assertEquals("IN10", sheets().single().findViewById<TextView>(R.id.ioPort)!!.text.toString())
        assertEquals("Filter alarm", sheets().single().findViewById<TextView>(R.id.controllerName)!!.text.toString())
        cable.pause().stop().destroy()
        config.pause().stop().destroy()
    }

    /** From the project list, the first project's controllers, then the panel recognition screen. */
    private fun openPanelRecognition(home: HomeActivity, beforeCamera: () -> Unit = {}): ControllerPanelRecognizeFragment {
        val nav = (home.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment)
        // The buildings button shows the project list; idle lets the navigation run.
        home.findViewById<View>(R.id.buildings).performClick()
        idle()
        val projects = home.findViewById<RecyclerView>(R.id.project_recycler_view)
        // Rows are laid out asynchronously, so the test polls until row 0 exists.
        waitUntil(clockStepMillis = 20) { projects.layoutManager!!.findViewByPosition(0) != null }
        // The project card's click is on the title's bound parent.
        var card: View = projects.layoutManager!!.findViewByPosition(0)!!.findViewById(R.id.projectTitle)
        // The test walks up from the title until it reaches the view that holds the click
        // listener.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        idle()
        assertEquals(R.id.configPanelListFragment, nav.navController.currentDestination?.id)
        // The caller's hook runs on the panel list screen, just before the camera screen opens.
        beforeCamera()
        home.findViewById<View>(R.id.ml_camera).performClick()
        idle()
        assertEquals(R.id.controllerPanelRecognizeFragment, nav.navController.currentDestination?.id)
        // The NavHostFragment's primary navigation fragment is the current destination's fragment.
        return nav.childFragmentManager.primaryNavigationFragment as ControllerPanelRecognizeFragment
    }

    /** The DDC configuration of the project's controller, in PLC mode. */
    private fun openConfig(projectId: String): ActivityController<DdcConfigActivity> {
        // The host starts no content provider at launch; WorkManager, on which the screen's loader
        // fetches the points into SystemDao, starts as the manifest's start-up initializer starts it.
        if (WorkManagerImpl.getInstance() == null) {
            // This initialises with a default configuration only when no instance exists, which
            // stopAll ensures at the start of each test.
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        // The intent carries the same DeviceConnectIntent that the connection flow would pass on,
        // here for CONTROLLER with the PLC value and select-access mode.
        val config = Robolectric.buildActivity(DdcConfigActivity::class.java,
            Intent(context, DdcConfigActivity::class.java).putExtra("deviceConnectIntent",
                DeviceConnectIntent(DdcConfigActivity::class.java.name, projectId, CONTROLLER, PLC,
                    isSelectAccessMode = true))).setup()
        idle()
        return config
    }

    /** The configuration's scan menu opens the cable screen, whose preview comes up. */
    private fun openCableScreen(config: DdcConfigActivity): ActivityController<SmartCableConnectionActivity> {
        // The scan item is triggered as if it had been chosen from the toolbar menu, and the
        // screen only records the intent to start the next activity.
        config.findViewById<Toolbar>(R.id.configParamTopBar).menu.performIdentifierAction(R.id.ddc_ocr_scan, 0)
        val intent = shadowOf(config).nextStartedActivity
        assertEquals(SmartCableConnectionActivity::class.java.name, intent.component?.className)
        // The cable screen is built from the captured intent, so it receives the configuration's
        // extras.
        val cable = Robolectric.buildActivity(SmartCableConnectionActivity::class.java, intent).setup()
        showSurface(cable.get().findViewById(R.id.preview_camera))
        return cable
    }

    /** The preview's surface comes up, as the window system reports it. */
    private fun showSurface(preview: SurfaceView) {
        val holder = shadowOf(preview).fakeSurfaceHolder
        // Only surfaceCreated is reported; the callbacks are copied first in case one unregisters
        // during the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    /**
     * Only bottom-sheet dialogs count; other shown dialogs are ignored.
     */
    private fun sheets() = ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>()

    /** Lets the camera show the scene for a few frames, their results reaching the main thread. */
    private fun seeFrames() {
        val seen = SceneCamera.frames
        // The test waits for four frames beyond the count it started from; with seen = 10 it
        // returns once SceneCamera.frames reaches 14.
        waitUntil { SceneCamera.frames >= seen + 4 }
        // Idling then delivers the results posted from those frames to the main thread before the
        // test asserts.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        // This controller number is added to the project in the port-label tests and is carried in
        // the configuration's intent.
        const val CONTROLLER = "DDC-AHU-3"
        const val PLC = 0
    }
}
