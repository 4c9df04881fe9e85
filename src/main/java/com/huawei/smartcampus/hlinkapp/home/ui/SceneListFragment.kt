/*
 * The home screen fragment inflates its layout and reads the stored city, server login status and
 * lamp control URL from injected shared preferences. It routes each button either to a navigation
 * destination or to a dialog that asks the user what to do next. City selection runs through
 * checkLocationPermission. That method either opens the city picker at once or requests both
 * location permissions, and the answer comes back through onRequestPermissionsResult. The bottom
 * navigation bar switches tabs by replacing the host activity. The function-typed fields hold the
 * actions that the dialog buttons invoke.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.WelcomeActivity
import com.huawei.smartcampus.hlinkapp.databinding.SceneFragmentBinding
import com.huawei.smartcampus.hlinkapp.my.ui.MyActivity
import com.huawei.smartcampus.hlinkapp.my.ui.SettingsActivity
import com.huawei.smartcampus.hlinkapp.tools.ui.ToolsActivity
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class SceneListFragment : Fragment() {

    private lateinit var binding: SceneFragmentBinding
    /**
     * Resolved lazily by Koin using the named qualifier. The click listeners read it at click
     * time, so a value saved elsewhere in the meantime is seen, while the city is read only once
     * per view creation.
     */
    private val sharedPreferences: SharedPreferences by inject(named("com.huawei.smartcampus.hlinkapp.settings_preferences"))

    private val confirm: () -> Boolean = {
        true
    }

    /**
     * Invoked by the positive button of the lamp address dialog, so the user can enter the missing
     * URL on the settings screen.
     */
    private val settings: () -> Unit = {
        // now open settings page
        val intent = Intent(
            requireContext(),
            SettingsActivity::class.java
        )
        startActivity(intent)
    }

    /**
     * Starts the welcome activity and passes the login navigation action id under the extra key
     * "login_nav_destination".
     */
    private val loginAction : () -> Unit = {
        val intent = Intent(requireContext(), WelcomeActivity::class.java)
            .putExtra("login_nav_destination",R.id.action_splashFragment_to_loginFragment)
        startActivity(intent)
    }

    /**
     * Takes the user to the same project list that a logged-in user reaches, without logging in.
     */
    private val offlineAction: ()->Unit = {
        findNavController().navigate(SceneListFragmentDirections.actionSceneListFragmentToProjectListFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the root view is returned from this method and the
        // framework attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.scene_fragment, container, false)
        val city = sharedPreferences.getString(
            "cur_city_name",
            null
        )
        // A missing key gives null, and an empty string is treated the same way. Either case opens
        // a dialog that cannot be dismissed and whose only button starts the location flow.
        if (city.isNullOrEmpty()) {
            selectCity()
        }
        val actionBar: MaterialToolbar = binding.actionBar
        // With no stored city, the menu item title is set to null, so it shows no text until a
        // city is saved.
        actionBar.menu.findItem(R.id.show_city).title = city
        binding.buildings.setOnClickListener {
            // The default is false when the key is absent, so before any login has been stored the
            // user is asked to log in or go offline.
            if (sharedPreferences.getBoolean("cur_server_login_status", false)) {
                findNavController().navigate(SceneListFragmentDirections.actionSceneListFragmentToProjectListFragment())
            } else {
                showIsLoginDialog()
            }
        }
        binding.lampController.setOnClickListener {
            val lampControllerUrl = sharedPreferences.getString("cur_server_lamp_control_url", null)
            // A null, empty or whitespace-only URL such as "  " counts as unconfigured and leads
            // to the settings prompt instead of the lamp controller.
            if (lampControllerUrl.isNullOrBlank()) {
                configLampAddress()
            } else {
                findNavController().navigate(SceneListFragmentDirections.actionSceneListFragmentToSmartLampControllerActivity())
            }

        }
        navBarProc()
        changeStatusBarColor()

        // Only the location item starts the permission flow. Returning false reports every click
        // as not consumed.
        binding.actionBar.setOnMenuItemClickListener {
            if (it.itemId == R.id.location_select) {
                checkLocationPermission()
            }
            false
        }
        return binding.root
    }

    /**
     * Marks position 0, this screen, as the checked tab. Selecting position 1 or 2 starts the
     * tools or "my" activity and finishes the current one. Position 0 needs no action.
     */
    private fun navBarProc() {
        val navBar = binding.navBar
        navBar.setItemChecked(0)
        navBar.setBottomNavListener(object : HwBottomNavigationView.BottomNavListener {
            override fun onBottomNavItemSelected(item: MenuItem, position: Int) {
               if (position == 1) {
                    val activity: FragmentActivity? = activity
                    if (activity == null) {
                    } else {
                        activity.startActivity(Intent(activity, ToolsActivity::class.java))
                        activity.finish()
                        // Zero for both animations suppresses the enter and exit transition, so
                        // the tab switch looks like an in-place change.
                        activity.overridePendingTransition(0, 0)
                    }
                } else if (position == 2) {
                    val activity: FragmentActivity? = activity
                    if (activity == null) {
                    } else {
                        activity.startActivity(Intent(activity, MyActivity::class.java))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }

            override fun onBottomNavItemReselected(item: MenuItem, position: Int) {
            }

            override fun onBottomNavItemUnselected(
                item: MenuItem,
                position: Int,
            ) {
            }
        })
    }

    private fun changeStatusBarColor() {
        // Matches the status bar to the action bar background color.
        activity?.window?.statusBarColor = requireContext().getColor(R.color.app_action_bar_background)
    }

    private fun navCityPicker() {
        findNavController().navigate(SceneListFragmentDirections.actionSceneListFragmentToFragmentCityPiker())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("RequestCode--:$requestCode")
        // Only the location request code is handled. Any other code is logged and ignored.
        when (requestCode) {
            // The flag stays set only when no result is granted, so either permission is enough
            // to reach the city picker; an empty result array counts as granted.
            REQUEST_LOCATION_PERMISSION_CODE -> {
                var isPermission = false
                for (result in grantResults) {
                    // Example: [GRANTED, DENIED] makes the flag false on the first pass and
                    // breaks, which opens the picker. [DENIED, DENIED] leaves the flag true, which
                    // shows the failure dialog.
                    isPermission = result != PackageManager.PERMISSION_GRANTED
                    if (!isPermission) {
                        break
                    }
                }
                if (isPermission) {
                    // 授权失败
                    showPermissionAlertDialog(R.string.locaiton_permission_fail)
                } else if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
                    // 授权成功
                    navCityPicker()
                }
            }
        }
    }

    /**
     * errorTip is a string resource id. The single button only cancels the dialog, so the user
     * stays on this screen.
     */
    private fun showPermissionAlertDialog(errorTip: Int) {
        MaterialAlertDialogBuilder(
            requireContext(), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
        )
            .setMessage(errorTip)
            .setPositiveButton(R.string.scankit_confirm) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * True when either fine or coarse location is granted. With no attached activity both
     * comparisons fail, giving false, so the caller requests permissions.
     */
    private fun isPermission(): Boolean {
        return (activity?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            ) || (activity?.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Not cancelable and offers only a confirm button, so the dialog can be left only by entering
     * the permission flow.
     */
    private fun selectCity() {
        AlertDialog.Builder(
            requireContext()
        )
            .setTitle(R.string.confirm_modification_tip_title)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.chooose_city)
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                // 申请地理位置权限
                checkLocationPermission()
            }.setCancelable(
                false
            )
            .show()
    }

    /**
     * Confirm opens settings through the settings field. The neutral cancel button just closes the
     * dialog.
     */
    private fun configLampAddress() {
        MaterialAlertDialogBuilder(
            requireContext())
            .setTitle(R.string.confirm_modification_tip_title)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.confirm_setting_lampaddress_tips)
            .setPositiveButton(R.string.confirm_button_text) { _, _ ->
                settings()
            }.setNeutralButton(
                R.string.cancel_button_text
            ) { _, _ ->
            }
            .show()
    }

    /**
     * Offers a choice between logging in through the welcome activity and continuing offline to
     * the project list.
     */
    private fun showIsLoginDialog() {
        MaterialAlertDialogBuilder(
            requireContext())
            .setTitle(R.string.login_button_text)
            .setIcon(R.drawable.ic_tips)
            .setMessage(R.string.ask_login_mode)
            .setPositiveButton(R.string.login_button_text) { _, _ ->
                loginAction.invoke()
            }.setNeutralButton(
                R.string.offline_button_text
            ) { _, _ ->
                offlineAction()
            }
            .show()
    }

    /**
     * Reached from the first-run city dialog and from the toolbar location item. If a permission
     * is already granted, it navigates immediately. Otherwise, the result arrives asynchronously
     * in onRequestPermissionsResult.
     */
    private fun checkLocationPermission() {

        if (!isPermission()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_LOCATION_PERMISSION_CODE
            )
        } else {
            navCityPicker()
        }
    }

    companion object {
        /**
         * Must match the branch in onRequestPermissionsResult, or granted results would never open
         * the city picker.
         */
        private const val REQUEST_LOCATION_PERMISSION_CODE = 1
    }
}
