/*
 * Runs a step-by-step DDC configuration flow: a TabLayout whose labels name the steps sits above a
 * navigation host, and selecting a tab navigates the host to that step's fragment. The
 * DeviceConnectIntent extra decides the step list: a nonzero access mode gets six steps, while
 * zero or a missing extra gets three. Step fragments call back through StepNavigationAction,
 * passing their tab label's string id to nextStep or previousStep, and they register toolbar menu
 * actions, which are hidden again at every step change. navController and navOptions are first set
 * by a tab selection or by previousStep, so nextStep relies on one of those having run.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ActivityDdcConfigBinding
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import com.huawei.smartcampus.hlinkapp.login.ui.NetworkStateExceptionActivity
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ACCESS_MODE_PLC
import com.huawei.smartcampus.hlinkapp.moduledevice.data.ACCESS_MODE_WIFI
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Description: DDC config Activity
 */
class DdcConfigActivity : AppCompatActivity(), StepNavigationAction {
    /**
     * Part of StepNavigationAction; onResume fills its deviceConnectIntent, projectId and
     * controllerNumber before calling initByArgs.
     */
    override val viewModel: DdcConfigViewModel by viewModel()
    private lateinit var binding: ActivityDdcConfigBinding

    /**
     * Holds ddc_device_name while this screen is in use; the top bar's navigation click removes it
     * again.
     */
    private val sharedPreferences: SharedPreferences by inject(
        named("com.huawei.smartcampus.hlinkapp.settings_preferences")
    )

    /**
     * The latest snackbar shown for a lost connection, kept so that a restored connection or
     * onPause can dismiss it.
     */
    private var networkSnackbar: Snackbar? = null
    /**
     * Label string ids of the tabs in tab order. It stays empty until the first onResume, which is
     * how onResume detects its first run, and the previous and next step lookups search it.
     */
    private var tabData: IntArray = intArrayOf()
    /**
     * Actions registered by steps, keyed by toolbar menu item id and invoked by the menu click
     * listener.
     */
    private val toolbarMenuItemActions: MutableMap<Int, MenuItemAction> = mutableMapOf()

    private lateinit var navController: NavController
    private lateinit var navOptions: NavOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ddc_config)
        val deviceConnectIntent = intent.getParcelableExtra<DeviceConnectIntent>("deviceConnectIntent")
        // edit without commit applies asynchronously; with no extra, the controller number written
        // is null.
        sharedPreferences.edit { putString("ddc_device_name", deviceConnectIntent?.controllerNumber) }
        binding.configParamTopBar.setNavigationOnClickListener {
            // commit = true writes synchronously, so both keys are gone before HomeActivity
            // starts; this activity is not finished here.
            sharedPreferences.edit(commit = true) {
                remove("ddc_device_name")
                remove("ddc_device_serialnumber")
            }
            startActivity(Intent(binding.root.context, HomeActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, and missing ids become empty strings before initByArgs uses
        // them.
        viewModel.deviceConnectIntent = intent.getParcelableExtra("deviceConnectIntent")
        viewModel.projectId = viewModel.deviceConnectIntent?.projectId ?: ""
        viewModel.controllerNumber = viewModel.deviceConnectIntent?.controllerNumber ?: ""
        val firstResume = tabData.isEmpty()
        if (firstResume) {
            initTabData()
            // The tab listener is added once, after the tabs exist.
            initTabSelectedListener()
        }

        // Runs on every resume, but setOnMenuItemClickListener replaces the previous listener, so
        // listeners do not stack.
        initMenuClickListener()
        viewModel.initByArgs(viewModel.projectId, viewModel.controllerNumber)
        if (firstResume) {
            // Observed only once, so repeated resumes do not add duplicate observers.
            monitorNetworkState()
        }
        // In mode 0 the first tab is the cable diagram, so on the first resume the host is sent
        // straight there to match the selected tab.
        if (firstResume && viewModel.deviceConnectIntent?.accessMode == ACCESS_MODE_PLC) {
            // Because the tabs are added before the listener, the automatic selection of the first
            // tab never reaches onTabSelected, so only this call navigates here, and it does so
            // without navOptions.
            val navController = Navigation.findNavController(this, R.id.ddc_config_nav_host)
            navController.navigate(R.id.deviceConnectCableDiagramFragment)
        }
    }

    private fun initTabData() {
        // A missing intent counts as mode 0. For example, a nonzero mode puts control_binding at
        // index 0 and control_logic at 5, while mode 0 runs from connect_cable at 0 to
        // control_logic at 2.
        tabData = if ((viewModel.deviceConnectIntent?.accessMode ?: 0) != 0) {
            intArrayOf(
                R.string.control_binding, R.string.net_info,
                R.string.edge_gateway, R.string.connect_cable,
                R.string.bind_device, R.string.control_logic
            )
        } else {
            intArrayOf(R.string.connect_cable, R.string.bind_device, R.string.control_logic)
        }

        // The order of addTab calls fixes the tab indexes that findPreviousTabIdx and
        // findNextTabIdx return.
        tabData.forEach {
            binding.tabs.addTab(binding.tabs.newTab().setText(it))
        }
    }

    /**
     * Monitor device network status. If the device is disconnected, a Snackbar prompt will pop up.
     */
    private fun monitorNetworkState() {
        // The observer is bound to this activity's lifecycle. Each false value builds a new
        // LENGTH_LONG snackbar whose action opens NetworkStateExceptionActivity, and a true value
        // dismisses only the most recent one.
        viewModel.networkState.observe(this) {
            if (it) {
                networkSnackbar?.dismiss()
            } else {
                networkSnackbar = Snackbar.make(binding.ddcConfig, R.string.network_state_error,
                    Snackbar.LENGTH_LONG).setAction(R.string.check) {
                    startActivity(Intent(this, NetworkStateExceptionActivity::class.java))
                }
                networkSnackbar?.show()
            }
        }
    }

    override fun onPause() {
        // Dismissed here so the snackbar is not left showing once the activity leaves the
        // foreground.
        networkSnackbar?.dismiss()
        super.onPause()
    }

    /** The nav host's controller, and the options that every step's navigation uses. */
    private fun initNavigation() {
        navController = Navigation.findNavController(this, R.id.ddc_config_nav_host)
        // With inclusive false, each navigation first pops everything above this anchor, and
        // launchSingleTop stops a second copy of a destination already on top. For example, in
        // ACCESS_MODE_WIFI, going from the logic step to the device list pops back to
        // networkFragment and then pushes deviceListFragment.
        val popUpToResId = if (viewModel.deviceConnectIntent?.accessMode == ACCESS_MODE_WIFI) {
            R.id.networkFragment
        } else {
            R.id.deviceConnectCableDiagramFragment
        }
        navOptions = NavOptions.Builder().setLaunchSingleTop(true)
            .setPopUpTo(popUpToResId, false).build()
    }

    private fun initTabSelectedListener() {
        // Read once, when the listener is built.
        val accessMode = viewModel.deviceConnectIntent?.accessMode ?: 0
        Timber.d("accessMode $accessMode")
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                resetMenuIcon()
                val position = tab!!.position
                // Rebuilt on every selection, so navOptions follows the access mode the view model
                // currently holds.
                initNavigation()
                // Positions are read against the six-tab layout; mode 0's three tabs are read from
                // position 1 on, whose other-mode branches give its cable diagram, devices and logic.
                when (position + if (accessMode == ACCESS_MODE_PLC) 1 else 0) {
                    0 -> {
                        navController.navigate(R.id.controllerBindingFragment, null, navOptions)
                    }
                    1 -> {
                        if (accessMode == ACCESS_MODE_WIFI) {
                            navController.navigate(R.id.networkFragment, null, navOptions)
                        } else {
                            navController.navigate(R.id.deviceConnectCableDiagramFragment, null, navOptions)
                        }
                    }
                    2 -> {
                        if (accessMode == ACCESS_MODE_WIFI) {
                            navController.navigate(R.id.edgeGatewayFragment, null, navOptions)
                        } else {
                            navController.navigate(R.id.deviceListFragment, null, navOptions)
                        }
                    }
                    3 -> {
                        if (accessMode == ACCESS_MODE_WIFI) {
                            navController.navigate(
                                R.id.deviceConnectCableDiagramFragment,
                                null,
                                navOptions
                            )
                        } else {
                            navController.navigate(R.id.ddcConfigLogicFragment, null, navOptions)
                        }
                    }
                    4 -> {
                        navController.navigate(R.id.deviceListFragment, null, navOptions)
                    }
                    5 -> {
                        navController.navigate(R.id.ddcConfigLogicFragment, null, navOptions)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Left empty, so tapping the current tab never navigates again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun initMenuClickListener() {
        binding.configParamTopBar.setOnMenuItemClickListener {
            // Items with no registered action are still reported as handled.
            toolbarMenuItemActions[it.itemId]?.invoke(it, binding.configParamTopBar)
            true
        }
    }

    /**
     * Turns a nav destination into the tab label of its step, which is what previousStep expects.
     * deviceInfoFragment maps to ba_device, which is not a tab label, and any other id maps to -1.
     */
    private fun fragmentIdToResId(popUpToResId: Int): Int {
        return when(popUpToResId) {
            R.id.controllerBindingFragment -> R.string.control_binding
            R.id.deviceInfoFragment -> R.string.ba_device
            R.id.deviceListFragment -> R.string.bind_device
            R.id.deviceConnectCableDiagramFragment -> R.string.connect_cable
            R.id.networkFragment -> R.string.net_info
            R.id.edgeGatewayFragment -> R.string.edge_gateway
            R.id.ddcConfigLogicFragment -> R.string.control_logic
            else -> -1
        }
    }

    /**
     * super is not called, so the back key never pops the nav back stack directly. With no current
     * destination nothing happens, and an unmapped destination reaches previousStep as -1, which
     * finishes the activity.
     */
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this, R.id.ddc_config_nav_host)
        val destination = navController.currentBackStackEntry?.destination
        Timber.d("onBackPressed destination $destination")
        if (destination != null) {
            val resId = fragmentIdToResId(destination.id)
            previousStep(resId)
        }
    }

    override fun previousStep(resId: Int) {
        resetMenuIcon()
        // navController and navOptions are set by a tab selection; reselecting the selected tab sets
        // nothing, so they are built here if no tab has been selected yet.
        if (!::navOptions.isInitialized) {
            initNavigation()
        }
        // ba_device is not a tab label, so it is handled before the tab lookup: the host goes back
        // to the device list without changing tabs.
        if (resId == R.string.ba_device) {
            navController.navigate(R.id.deviceListFragment, null, navOptions)
            return
        }
        // For example, in six-tab mode edge_gateway sits at 2, which gives 1, so net_info is
        // selected and the host goes to networkFragment; the first tab's label gives -1.
        val index = findPreviousTabIdx(resId)
        if (index == -1) {
            finish()
            return
        }
        when (resId) {
            R.string.net_info -> {
                // Selecting a different tab also runs onTabSelected, which navigates as well;
                // launchSingleTop keeps the repeated navigate to a destination already on top from
                // adding a copy.
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.controllerBindingFragment, null, navOptions)
            }
            R.string.edge_gateway -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.networkFragment, null, navOptions)
            }
            R.string.connect_cable -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.edgeGatewayFragment, null, navOptions)
            }
            R.string.bind_device -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.deviceConnectCableDiagramFragment, null, navOptions)
            }
            R.string.control_logic -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.deviceListFragment, null, navOptions)
            }
        }
    }

    /**
     * Labels are unique in both tab lists, so at most one index matches. Returns -1 for the first
     * tab's label or for any label not in tabData.
     */
    private fun findPreviousTabIdx(resId: Int): Int {
        var index = -1
        tabData.forEachIndexed { tabIdx, nameId ->
            if (nameId == resId) {
                index = tabIdx - 1
            }
        }
        return index
    }


    /**
     * control_logic has no branch, so nextStep from the last step does nothing. For example, in
     * three-tab mode connect_cable at 0 gives index 1, which selects bind_device and navigates to
     * deviceListFragment.
     */
    override fun nextStep(resId: Int) {
        resetMenuIcon()
        val index = findNextTabIdx(resId)
        when (resId) {
            R.string.net_info -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.edgeGatewayFragment, null, navOptions)
            }
            R.string.edge_gateway -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.deviceConnectCableDiagramFragment, null, navOptions)
            }
            R.string.connect_cable -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.deviceListFragment, null, navOptions)
            }
            R.string.bind_device -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.ddcConfigLogicFragment, null, navOptions)
            }
            R.string.control_binding -> {
                binding.tabs.getTabAt(index)!!.select()
                navController.navigate(R.id.networkFragment, null, navOptions)
            }
        }
    }

    /**
     * Index of the tab after the tab labelled resId, or -1 when resId is not in tabData.
     */
    private fun findNextTabIdx(resId: Int): Int {
        var index = -1
        tabData.forEachIndexed { tabIdx, nameId ->
            if (nameId == resId) {
                index = tabIdx + 1
            }
        }
        return index
    }

    override fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction) {
        // The item is shown and its action stored together. resetMenuIcon hides the item again at
        // the next step change but leaves this map as it is, so a later registration overwrites
        // the entry.
        binding.configParamTopBar.menu.findItem(menuItemId).isVisible = true
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }

    /**
     * Part of StepNavigationAction: the same top bar whose menu registerMenuItemAction and
     * resetMenuIcon change.
     */
    override val toolbar: Toolbar get() = binding.configParamTopBar

    /**
     * Called at every step change (tab selection, previousStep, nextStep), so a step's menu items
     * stay hidden until the next step registers its own.
     */
    private fun resetMenuIcon() {
        binding.configParamTopBar.menu.findItem(R.id.ddc_config).isVisible = false
        binding.configParamTopBar.menu.findItem(R.id.ddc_config_reset).isVisible = false
        binding.configParamTopBar.menu.findItem(R.id.ddc_config_download).isVisible = false
        binding.configParamTopBar.menu.findItem(R.id.ddc_scan).isVisible = false
        binding.configParamTopBar.menu.findItem(R.id.ddc_ocr_scan).isVisible = false
    }
}
