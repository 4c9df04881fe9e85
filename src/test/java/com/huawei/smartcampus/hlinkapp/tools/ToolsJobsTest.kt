/*
 * Exercises ToolsActivity's certificate and firmware screens under Robolectric with the LinkedGatt
 * shadows, using DeviceConnect as the controller. A file is imported by answering the activity's
 * ACTION_GET_CONTENT request with a content URI whose stream is registered on the shadow
 * ContentResolver. Sorting and batch delete go through the toolbar popups. Sending a file goes
 * through DeviceConnectActivity and back into a new ToolsActivity built from the intent it starts.
 * settle and waitUntil's clockStepMillis move the main looper's clock in small steps, so timed UI
 * work runs without real waiting. The list helpers read only the RecyclerView children currently
 * laid out, ordered by their top edge.
 */
package com.huawei.smartcampus.hlinkapp.tools

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.huawei.smartcampus.hlink.modulecontroller.R as ModuleR
import com.huawei.smartcampus.hlinkapp.AppHost.waitUntil
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.tools.ui.ToolsActivity
import com.huawei.smartcampus.libomip.ble.DeviceConnect
import com.huawei.smartcampus.libomip.ble.LinkedGatt
import com.huawei.smartcampus.libomip.ble.LinkedGattServer
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The tools jobs for certificates and firmware through ToolsActivity as the bottom tab
 * opens it, under the manifest's HLinkApplication, with the controller stand-in on the air.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LinkedGatt::class, LinkedGattServer::class])
class ToolsJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stopAll() = DeviceConnect.stop()

    @Test
    fun certificatesAreImportedSortedDeletedSentToTheControllerListedThereAndTheControllerReboots() {
        // Built with no intent, as the bottom tab opens it, so no controller is linked yet.
        val tools = Robolectric.buildActivity(ToolsActivity::class.java).setup().get()
        val nav = navController(tools)
        openEmpty(tools, R.id.ddc_cert, R.id.cert_default)
        assertEquals(R.id.certFragment, nav.currentDestination?.id)
        // Read from the test resources; its subject name appears in the certificate detail checked
        // further down.
        val certificate = javaClass.getResourceAsStream("/tools/campus-ca.pem")!!.readBytes()
        pick(tools, R.id.cert_oper, R.id.cert_import, "campus-ca.pem", certificate)
        // A second file of 100 'x' bytes. After import the list is ordered by name, so
        // campus-ca.pem comes first.
        pick(tools, R.id.cert_oper, R.id.cert_import, "spare.pem", ByteArray(100) { 'x'.code.toByte() })
        waitUntil(clockStepMillis = 10) { cards(tools, R.id.cert_recycler_view) == listOf("campus-ca.pem", "spare.pem") }
        // order_size puts spare.pem first, and order_name restores the name order.
        popup(tools, R.id.cert_oper, R.id.order_size)
        waitUntil(clockStepMillis = 10) { cards(tools, R.id.cert_recycler_view) == listOf("spare.pem", "campus-ca.pem") }
        popup(tools, R.id.cert_oper, R.id.order_name)
        waitUntil(clockStepMillis = 10) { cards(tools, R.id.cert_recycler_view) == listOf("campus-ca.pem", "spare.pem") }

        popup(tools, R.id.cert_oper, R.id.batch_del)
        tapRow(tools, R.id.cert_recycler_view, "spare.pem")
        // Certificate deletion asks for confirmation, which confirm() accepts; the firmware list
        // below deletes without a dialog.
        tap(tools, R.id.delete)
        confirm()
        waitUntil(clockStepMillis = 10) { cards(tools, R.id.cert_recycler_view) == listOf("campus-ca.pem") }
        // Leaves batch mode so updateCert is the visible action again.
        tap(tools, R.id.cancel)

        // Sending needs a controller: the screen goes through DeviceConnectActivity and back.
        val connected = connectAndReturn(tools, R.id.updateCert, "certInfo")
        val certNav = navController(connected)
        assertEquals(R.id.certInfoFragment, certNav.currentDestination?.id)
        // Before anything is sent, the controller lists only its devCert.
        waitUntil(clockStepMillis = 10) { rows(connected, R.id.cert_recycler_view, R.id.typeContent) == listOf("devCert") }

        // update switches to the local file list inside the new activity, where updateCert stays
        // disabled until a row is selected.
        tap(connected, R.id.update)
        assertEquals(R.id.certFragment, certNav.currentDestination?.id)
        waitUntil(clockStepMillis = 10) { cards(connected, R.id.cert_recycler_view) == listOf("campus-ca.pem") }
        assertFalse(connected.findViewById<View>(R.id.updateCert).isEnabled)
        tapRow(connected, R.id.cert_recycler_view, "campus-ca.pem")
        tap(connected, R.id.updateCert)
        assertEquals(R.id.certConfigFragment, certNav.currentDestination?.id)
        connected.findViewById<Spinner>(R.id.type_select).setSelection(0)
        // setSelection takes effect on the looper, so the test waits for the position before
        // typing the PKI name.
        waitUntil(clockStepMillis = 10) { connected.findViewById<Spinner>(R.id.type_select).selectedItemPosition == 0 }
        // This PKI name must reappear in the certificate detail at the end of the flow.
        connected.findViewById<EditText>(R.id.pkiSet).setText("campus")
        tap(connected, R.id.confirm_btn)
        waitUntil(clockStepMillis = 10) { dialogText() == "Transfer certificate succeeded" }
        confirm()

        // The controller lists the certificate it was sent, to be activated by a reboot.
        assertEquals(R.id.certInfoFragment, certNav.currentDestination?.id)
        waitUntil(clockStepMillis = 10) {
            rows(connected, R.id.cert_recycler_view, R.id.typeContent) == listOf("devCert", "caCert")
        }
        // The status column pairs with the type rows: the existing devCert is "Activated" and the
        // sent caCert is "Activating" until a reboot.
        assertEquals(listOf("Activated", "Activating"), rows(connected, R.id.cert_recycler_view, R.id.nameContent))
        tapRow(connected, R.id.cert_recycler_view, "caCert")
        assertEquals(R.id.certInfoDetailFragment, certNav.currentDestination?.id)
        val detail = connected.findViewById<TextView>(R.id.cert_detail).text.toString()
        // The detail must name the file, the certificate's subject and the PKI name typed in the
        // config screen.
        assertTrue(detail, listOf("campus-ca.pem", "CN=Campus Test CA", "campus").all { it in detail })

        navigateUp(connected, R.id.certInfoTopBar)
        waitUntil(clockStepMillis = 10) { rows(connected, R.id.cert_recycler_view, R.id.typeContent).size == 2 }
        tap(connected, R.id.reboot)
        confirm()
        // The reboot path takes longer, so the clock moves in 100 ms steps until the graph is back
        // at toolsFragment.
        waitUntil(clockStepMillis = 100) { certNav.currentDestination?.id == R.id.toolsFragment }
    }

    @Test
    fun aFirmwarePackageIsImportedSentInstalledAndTheControllerThenReportsItsVersion() {
        val tools = Robolectric.buildActivity(ToolsActivity::class.java).setup().get()
        val nav = navController(tools)
        openEmpty(tools, R.id.ddc_firmware, R.id.firmware_default)
        assertEquals(R.id.firmwareFragment, nav.currentDestination?.id)
        // 1500 bytes for 1.3.0 and 900 bytes for 1.1.0, so ordering by size ascending lists 1.1.0
        // first.
        pick(tools, R.id.firmware_oper, R.id.file_import, "ddc-fw-1.3.0.pkg", ByteArray(1500) { it.toByte() })
        pick(tools, R.id.firmware_oper, R.id.file_import, "ddc-fw-1.1.0.pkg", ByteArray(900))
        popup(tools, R.id.firmware_oper, R.id.order_size)
        waitUntil(clockStepMillis = 10) {
            cards(tools, R.id.firmware_recycler_view) == listOf("ddc-fw-1.1.0.pkg", "ddc-fw-1.3.0.pkg")
        }
        popup(tools, R.id.firmware_oper, R.id.batch_del)
        tapRow(tools, R.id.firmware_recycler_view, "ddc-fw-1.1.0.pkg")
        // Unlike certificates, firmware deletion takes effect without a confirmation dialog.
        tap(tools, R.id.delete)
        waitUntil(clockStepMillis = 10) { cards(tools, R.id.firmware_recycler_view) == listOf("ddc-fw-1.3.0.pkg") }
        tap(tools, R.id.cancel)

        val connected = connectAndReturn(tools, R.id.updateFirmware, "firmwareInfo")
        val firmwareNav = navController(connected)
        assertEquals(R.id.ddcFirmwareInfoFragment, firmwareNav.currentDestination?.id)
        waitUntil(clockStepMillis = 10) { rows(connected, R.id.firmware_recycler_view, R.id.versionContent).isNotEmpty() }
        // The controller reports 1.2.0 before the install; the last check expects 1.3.0.
        assertEquals(listOf("1.2.0"), rows(connected, R.id.firmware_recycler_view, R.id.versionContent))

        tap(connected, R.id.update)
        assertEquals(R.id.firmwareFragment, firmwareNav.currentDestination?.id)
        waitUntil(clockStepMillis = 10) { cards(connected, R.id.firmware_recycler_view) == listOf("ddc-fw-1.3.0.pkg") }
        tapRow(connected, R.id.firmware_recycler_view, "ddc-fw-1.3.0.pkg")
        // With a row selected, updateFirmware sends the package at once; there is no config screen
        // as there is for certificates.
        tap(connected, R.id.updateFirmware)
        // The transfer is answered first; the install reports its result a while later.
        waitUntil(clockStepMillis = 100) { dialogText() == "Firmware install succeeded" }
        confirm()
        waitUntil(clockStepMillis = 100) { firmwareNav.currentDestination?.id == R.id.toolsFragment }

        // DeviceConnect is only stopped in stopAll, so the same controller answers when this
        // activity is built straight from returnIntent.
        val again = Robolectric.buildActivity(ToolsActivity::class.java, returnIntent("firmwareInfo")).setup().get()
        waitUntil(clockStepMillis = 10) { rows(again, R.id.firmware_recycler_view, R.id.versionContent) == listOf("1.3.0") }
    }

    @Test
    fun filesOfTheWrongKindAreRefusedByBothLists() {
        val tools = Robolectric.buildActivity(ToolsActivity::class.java).setup().get()
        val nav = navController(tools)
        openEmpty(tools, R.id.ddc_cert, R.id.cert_default)
        pick(tools, R.id.cert_oper, R.id.cert_import, "campus-ca.txt", ByteArray(10))
        // An extension other than .pem is refused with a dialog that mentions PEM, and nothing is
        // added to the list.
        assertTrue(dialogText(), dialogText()!!.contains("PEM"))
        confirm()
        assertEquals(emptyList<String>(), cards(tools, R.id.cert_recycler_view))

        // Goes up from the certificate screen to the tools page before opening the firmware list.
        navigateUp(tools, R.id.certInfoTopBar)
        openEmpty(tools, R.id.ddc_firmware, R.id.firmware_default)
        assertEquals(R.id.firmwareFragment, nav.currentDestination?.id)
        pick(tools, R.id.firmware_oper, R.id.file_import, "ddc-fw-1.3.0.zip", ByteArray(10))
        // A .zip package is refused the same way, with PKG in the dialog.
        assertTrue(dialogText(), dialogText()!!.contains("PKG"))
        confirm()
        assertEquals(emptyList<String>(), cards(tools, R.id.firmware_recycler_view))
    }

    /**
     * Taps [button] on a screen not yet linked to a controller: it starts DeviceConnectActivity,
     * which connects to the controller stand-in through its screens and, on "next", starts
     * ToolsActivity again for [screen] with the intent it hands on.
     */
    private fun connectAndReturn(tools: Activity, button: Int, screen: String): Activity {
        tools.findViewById<View>(button).performClick()
        val request = shadowOf(tools).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, request.component?.className)
        // DeviceConnect.place and connect get the same PASSWORD; connect drives
        // DeviceConnectActivity from the captured request.
        DeviceConnect.place(PASSWORD)
        val device = DeviceConnect.connect(request, PASSWORD)
        // nextBtn comes from the controller module's R, imported here as ModuleR.
        device.findViewById<View>(ModuleR.id.nextBtn).performClick()
        // The next activity is started from the looper, so it is only recorded after settle.
        settle()
        val back = shadowOf(device).nextStartedActivity
        assertEquals(ToolsActivity::class.java.name, back.component?.className)
        // The projectId the connect screens hand back must equal the screen this call asked for.
        assertEquals(screen, back.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")!!.projectId)
        return Robolectric.buildActivity(ToolsActivity::class.java, back).setup().get()
    }

    /** The intent the connect screens start ToolsActivity with once linked. */
    private fun returnIntent(screen: String) = Intent(app, ToolsActivity::class.java)
        .putExtra("deviceConnectIntent", DeviceConnectIntent(ToolsActivity::class.java.name, screen))

    /** Picks [name] with [content] in the file picker that the [menu]'s [item] opens. */
    private fun pick(activity: Activity, menu: Int, item: Int, name: String, content: ByteArray) {
        // The file name exists only in the URI's last segment, which is the name the list later
        // shows and the extension check sees.
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/$name")
        // The stream is registered before the picker opens, so the content is readable when the
        // result arrives.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(content))
        popup(activity, menu, item)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Delivers RESULT_OK with the URI as if the user had picked the file, then lets the import
        // run.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** Opens the toolbar's [menu] and taps [item] in the popup it shows. */
    private fun popup(activity: Activity, menu: Int, item: Int) {
        // Settling first lets pending layout and list updates finish before the menu is opened.
        settle()
        // cert_oper belongs to certInfoTopBar; any other menu id is looked up on firmwareTopBar.
        val toolbar = activity.findViewById<Toolbar>(when (menu) {
            R.id.cert_oper -> R.id.certInfoTopBar
            else -> R.id.firmwareTopBar
        })
        toolbar.menu.performIdentifierAction(menu, 0)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        settle()
    }

    /** Taps the view [id] and lets the screen settle. */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    /** Taps [button] and waits until the list it opens has shown that it is empty ([emptyView]). */
    private fun openEmpty(activity: Activity, button: Int, emptyView: Int) {
        tap(activity, button)
        // 10 ms clock steps until the empty-state view shows that the list has loaded with no
        // files.
        waitUntil(clockStepMillis = 10) { activity.findViewById<View>(emptyView).visibility == View.VISIBLE }
    }

    /** Taps the navigation button of the toolbar [id]. */
    private fun navigateUp(activity: Activity, id: Int) {
        val toolbar = activity.findViewById<Toolbar>(id)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
    }

    private fun navController(activity: Activity): NavController =
        ((activity as ToolsActivity).supportFragmentManager.findFragmentById(R.id.tools_nav_host) as NavHostFragment)
            .navController

    /** The file names the list shows, in order. */
    private fun cards(activity: Activity, list: Int) = rows(activity, list, R.id.certFilename)

    /** The texts of [field] in the rows [list] shows, in order. */
    private fun rows(activity: Activity, list: Int, field: Int): List<String> {
        // Returns an empty list when the RecyclerView is not on screen, for example before its
        // fragment has inflated.
        val recycler = activity.findViewById<RecyclerView>(list) ?: return emptyList()
        // Child order need not match screen order, so rows are sorted by top. Rows without the
        // field are skipped.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.sortedBy { it.top }
            .mapNotNull { it.findViewById<TextView>(field)?.text?.toString() }
    }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(activity: Activity, list: Int, text: String) {
        val recycler = activity.findViewById<RecyclerView>(list)
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in texts(it) }
            .findViewById<View>(R.id.cardView).performClick()
        settle()
    }

    private fun dialogText(): String? {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        // Returns the first non-empty text of the newest dialog, usually its title or message, or
        // null when it is not an AlertDialog or no longer showing.
        return if (dialog.isShowing) texts(dialog.window!!.decorView).firstOrNull { it.isNotEmpty() } else null
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Runs what the main looper has due, with its clock moved on a little. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * Used both to place the controller and to connect to it, so both calls agree.
         */
        const val PASSWORD = "secret-1"
    }
}
