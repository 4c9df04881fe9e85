/*
 * Hosts the smart-lamp controller setup screen, which switches between a single lamp-binding
 * fragment container and a tabbed ViewPager of configuration steps. onCreate copies the
 * DeviceConnectIntent extra into the shared FccConfigViewModel and derives configFlag from it, and
 * each onResume uses that flag to choose which of the two views is visible. Steps move the pager
 * through previousStep and nextStep by passing a title resource, which is matched to a
 * ConfigFragments entry. Pages show toolbar items through registerMenuItemAction, and
 * resetMenuIcon hides them again on every tab or step change. configFcc either reveals the
 * configuration view straight away when BLE is connected or starts DeviceConnectActivity carrying
 * the flag.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ActivitySmartLampControllerBinding
import com.huawei.smartcampus.hlinkapp.home.smartlamp.ui.FccUnconnectBottomDialogFragment
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.ConfigFragments
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.SmartLampConfigStateAdapter
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.FccConfigViewModel
import com.huawei.smartcampus.hlinkapp.moduledevice.constant.DeviceConstant
import com.huawei.smartcampus.hlinkapp.moduledevice.data.DeviceConnectIntent
import com.huawei.smartcampus.hlinkapp.moduledevice.ui.DeviceConnectActivity
import com.huawei.smartcampus.hlinkapp.widget.photoview.DrawableDeviceSource
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/** 智慧路灯控制器配置页. */
class SmartLampControllerActivity : AppCompatActivity(), StepNavigationAction {
    /** 布局 binding. */
    private lateinit var binding: ActivitySmartLampControllerBinding

    /** 是否配置FCC网关标识. */
    private var configFlag: Boolean = false

    /** PagerAdapter. */
    private lateinit var pageAdapter: SmartLampConfigStateAdapter

    /** Toolbar MenuBtn Action map. */
    private val toolbarMenuItemActions = mutableMapOf<Int, MenuItemAction>()

    /** 初始SystemUiVisibility. */
    private var defaultUiVisibility = -1

    /**
     * Shared with the step pages through the viewModel property, which returns this same instance.
     */
    private val fccConfigViewModel: FccConfigViewModel by viewModel()

    /**
     * Each fragment is created once per activity instance and reused; showDialogFragment keeps the
     * dialog ones from being shown twice.
     */
    private val lampDeviceBindFragment = LampDeviceBindFragment()
    private val lampStatusFragment = LampStatusFragment()
    private val deviceAdjustmentFragment = DeviceAdjustmentFragment()
    private val fccUnconnectFragment: FccUnconnectBottomDialogFragment =
        FccUnconnectBottomDialogFragment()
    private val installDeviceInfoFragment = InstallDeviceInfoFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_lamp_controller)
        // If the extra is absent this is null, and the elvis below then leaves configFlag false.
        fccConfigViewModel.deviceConnectIntent =
            intent.getParcelableExtra("deviceConnectIntent")
        configFlag =
            fccConfigViewModel.deviceConnectIntent?.extraIntent?.getBoolean(CONFIG_FLAG_KEY)
                ?: false

        binding.viewPager.also {
            // The adapter must be set before TabLayoutMediator.attach, which throws if the
            // ViewPager2 has no adapter yet.
            pageAdapter = SmartLampConfigStateAdapter(applicationContext, this)
            it.adapter = pageAdapter
        }

        // Each tab's title comes from the titleRes of the ConfigFragments type that the adapter
        // reports for that position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            tab.text = resources.getString(pageAdapter.getItemType(pos).titleRes)
        }.attach()

        initMenuClickListener()

        // Selecting a tab hides every step menu item, so the page now shown has to register its
        // own items again.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = resetMenuIcon()

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // not implement.
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // not implement.
            }
        })

        // The visibility is captured here, before onResume can switch to the light status bar, so
        // showFccConfigFragment can put it back later.
        restoreImageViewState()
        defaultUiVisibility = window.decorView.systemUiVisibility
        Timber.d("imageViewState state restore ${fccConfigViewModel.imageViewState}")
    }

    /**
     * 复原 imageViewState
     */
    private fun restoreImageViewState() {
        // 恢复原本视图
        val deviceConnectIntent: DeviceConnectIntent? =
            intent.getParcelableExtra("deviceConnectIntent")
        // The cast yields null when either the extra or its state is missing.
        fccConfigViewModel.imageViewState = deviceConnectIntent?.state as ImageViewState?
        Timber.d("restoreImageViewState imageViewState ${fccConfigViewModel.imageViewState}")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(DIAGRAM_IMAGE_VIEW_STATE, fccConfigViewModel.imageViewState)
    }

    override fun onResume() {
        Timber.d("#146#onResume")
        super.onResume()

        // This runs on every resume, so the chosen view is applied again whenever the activity
        // returns to the foreground, including after configFcc has set the flag.
        when (configFlag) {
            // 直接跳转配置FCC网关
            true -> showFccConfigFragment()
            else -> addLampDeviceBindFragment()
        }
    }

    /**
     * Switches to a light status bar drawn over translucent content and shows the binding
     * container in place of the configuration view.
     */
    private fun addLampDeviceBindFragment() {
        // 设置沉浸式状态栏
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding.configParam.visibility = View.GONE
        binding.lampFragmentContainerView.visibility = View.VISIBLE
        window.addFlags(FLAG_TRANSLUCENT_STATUS)
        // The tag check keeps later resumes from replacing the binding fragment that is already
        // attached.
        if (supportFragmentManager.findFragmentByTag("LampDevice")
            == null
        ) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.lamp_fragment_container_view,
                    lampDeviceBindFragment,
                    "LampDevice"
                )
                .commit()
        }
    }

    override fun previousStep(resId: Int) {
        resetMenuIcon()

        // Takes the first ConfigFragments entry whose title matches; an unknown resId falls back
        // to the binding screen.
        val fragmentType =
            ConfigFragments.values().filter { it.titleRes == resId }.getOrNull(0)
        if (fragmentType == null) {
            addLampDeviceBindFragment()
            return
        }

        // The ordinal minus one is used as the pager index, so an entry with ordinal 2 scrolls
        // smoothly to index 1, while ordinal 0 leaves the pager for the binding screen.
        when (fragmentType.ordinal) {
            0 -> addLampDeviceBindFragment()
            else -> {
                binding.viewPager.setCurrentItem(fragmentType.ordinal - 1, true)
            }
        }
    }

    override fun nextStep(resId: Int) {
        resetMenuIcon()
        ConfigFragments.values().filter { it.titleRes == resId }.getOrNull(0)?.also {
            // With N entries, only ordinal N-1 triggers onBackPressed; other ordinals just advance
            // the pager to ordinal + 1.
            if (it.ordinal == ConfigFragments.values().size - 1) {
                onBackPressed()
            }
            binding.viewPager.setCurrentItem(it.ordinal + 1, true)
        }
    }

    override fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction) {
        // The id must exist in the toolbar menu, because findItem returns null otherwise and
        // setting isVisible would throw.
        binding.configParamTopBar.menu.findItem(menuItemId).isVisible = true
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }

    override val viewModel: ControllerConfigViewModel get() {
        return fccConfigViewModel
    }

    /**
     * 初始化二级页面导航按钮事件.
     */
    private fun initMenuClickListener() {
        binding.configParamTopBar.setNavigationOnClickListener { finish() }

        // Returning true consumes every menu click, even for items with no registered action.
        binding.configParamTopBar.setOnMenuItemClickListener { item ->
            toolbarMenuItemActions[item.itemId]?.invoke(item, binding.configParamTopBar)
            true
        }
    }

    fun showLampStatus() {
        lampStatusFragment.show(supportFragmentManager, lampStatusFragment.tag)
    }

    fun showDeviceAdjustment() {
        deviceAdjustmentFragment.show(supportFragmentManager, lampStatusFragment.tag)
    }

    fun hideLampStatus() {
        lampStatusFragment.dismiss()
    }

    fun hideDeviceAdjustment() {
        deviceAdjustmentFragment.dismiss()
    }

    /**
     * Clears all seven optional items so that a step only shows what it has registered.
     */
    private fun resetMenuIcon() {
        binding.configParamTopBar.menu.findItem(R.id.ddc_config).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.ddc_config_reset).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.ddc_config_download).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.ddc_scan).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.ddc_location).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.location_title).isVisible =
            false
        binding.configParamTopBar.menu.findItem(R.id.lamp_log_img).isVisible =
            false
    }

    fun setTopBarTitle(title: String) {
        binding.configParamTopBar.menu.findItem(R.id.location_title).apply {
            this.title = title
        }
    }

    fun configFcc() {
        // The flag is set before branching so that the next onResume shows the configuration view
        // instead of the binding screen.
        configFlag = true
        if (fccConfigViewModel.isBleConnected()) {
            showFccConfigFragment()
        } else {
            // 跳转设备连接页面
            val intent = Intent(this, DeviceConnectActivity::class.java)
            val name = SmartLampControllerActivity::class.java.name
            // Passes this activity's class name along with an extras bundle whose ConfigFlag is
            // true.
            val deviceConnectIntent = DeviceConnectIntent(name)
            deviceConnectIntent.extraIntent.putBoolean(CONFIG_FLAG_KEY, configFlag)
            intent.putExtra("deviceConnectIntent", deviceConnectIntent)
            startActivity(intent)
        }
    }

    private fun showFccConfigFragment() {
        // Restores the visibility captured in onCreate and shows the pager section in place of the
        // binding container.
        window.decorView.systemUiVisibility = defaultUiVisibility
        binding.lampFragmentContainerView.visibility = View.GONE
        binding.configParam.visibility = View.VISIBLE
    }

    override val toolbar: Toolbar get() {
        return binding.configParamTopBar
    }

    /**
     * 点击设备事件.
     *
     * @param drawableDeviceSource 设备信息
     */
    fun devicePerformClick(drawableDeviceSource: DrawableDeviceSource) {
        // Only an activated device of type "FCC" opens the unconnected-FCC dialog; every other
        // device opens the install-info dialog.
        if (drawableDeviceSource.activeStatus == DeviceConstant.ACTIVATED &&
            drawableDeviceSource.deviceType == "FCC"
        ) {
            showDialogFragment(fccUnconnectFragment)
        } else {
            showDialogFragment(installDeviceInfoFragment)
        }
    }

    private fun showDialogFragment(dialogFragment: DialogFragment) {
        // Skips showing when the dialog is already added or a fragment with its tag exists, so
        // repeated taps do not stack dialogs.
        if ((dialogFragment.isAdded) ||
            supportFragmentManager.findFragmentByTag(dialogFragment.tag) != null
        ) {
            return
        }
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    fun showInstallDeviceFragment() {
        showDialogFragment(installDeviceInfoFragment)
    }

    companion object {
        /**
         * Key under which the connect intent's extras carry configFlag; configFcc writes it and
         * onCreate reads it back.
         */
        private const val CONFIG_FLAG_KEY: String = "ConfigFlag"
        /**
         * Bundle key that onSaveInstanceState uses to store the diagram's ImageViewState.
         */
        private const val DIAGRAM_IMAGE_VIEW_STATE: String = "DiagramImageViewState"
    }
}
