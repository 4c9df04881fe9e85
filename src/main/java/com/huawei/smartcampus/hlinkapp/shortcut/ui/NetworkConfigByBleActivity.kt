/*
 * Runs a two-page configuration flow in a ViewPager2, where the ConfigFragments enum drives the
 * tab titles, the page order and the toolbar menu item shown for each page. Pages drive it through
 * StepNavigationAction: they name themselves by their title string resource to move forward or
 * back, and they register handlers for toolbar menu item ids, which the toolbar click listener
 * then calls. Page positions equal the enum ordinals, so reordering the enum constants changes tab
 * order, step navigation and menu visibility together.
 */
package com.huawei.smartcampus.hlinkapp.shortcut.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.databinding.ActivityNetworkConfigByBleBinding
import com.huawei.smartcampus.hlinkapp.home.ui.MenuItemAction
import com.huawei.smartcampus.hlinkapp.home.ui.StepNavigationAction
import com.huawei.smartcampus.hlinkapp.home.viewmodel.ControllerConfigViewModel
import com.huawei.smartcampus.hlinkapp.home.viewmodel.DdcConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkConfigByBleActivity : AppCompatActivity(), StepNavigationAction {
    private lateinit var binding: ActivityNetworkConfigByBleBinding
    private lateinit var pageAdapter: NetworkConfigStateAdapter
    /**
     * Exposed to the pages through StepNavigationAction; Koin resolves it lazily on first access.
     */
    override val viewModel by viewModel<DdcConfigViewModel>()
    /**
     * Keyed by toolbar menu item id; registering the same id again replaces the earlier action.
     */
    private val toolbarMenuItemActions: MutableMap<Int, MenuItemAction> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_config_by_ble)
        binding.viewPager.adapter =
            NetworkConfigStateAdapter(applicationContext, this).apply {
                // The adapter is stored here before the mediator is attached, because the tab
                // configuration callback reads pageAdapter.
                pageAdapter = this
            }
        //绑定config_fragment_tab
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // Position is mapped to an enum constant by ordinal, so position 1 gives
                    // EDGE_GATEWAY_FRAGMENT and the edge_gateway title.
                    tab.text = resources.getString(pageAdapter.getItemType(position).titleRes)
                }
            }).attach()
        initActionListener()
    }

    private fun initActionListener() {
        binding.configParamTopBar.setOnMenuItemClickListener { item ->
            toolbarMenuItemActions[item.itemId]?.invoke(item, binding.configParamTopBar)
            // Returns true even when no action is registered for the id, so every menu click
            // counts as handled.
            return@setOnMenuItemClickListener true
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Hiding every item first leaves only the selected page's item visible, so page 0
                // shows ddc_config and page 1 shows ddc_config_reset.
                binding.configParamTopBar.menu.forEach {
                    it.isVisible = false
                }
                pageAdapter.getItemType(position).menuItemId?.let { menuItemId ->
                    binding.configParamTopBar.menu.findItem(menuItemId).isVisible = true
                }
            }
        })
        binding.configParamTopBar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun previousStep(resId: Int) {
        // resId is matched against titleRes; an id that matches no page leaves the pager
        // unchanged.
        val current = ConfigFragments.values().firstOrNull { it.titleRes == resId }
        current?.let { fragment ->
            if (fragment.ordinal != 0) { // 如果不是首页才跳转上一页
                binding.viewPager.setCurrentItem(fragment.ordinal - 1, true)
            }
        }
    }

    override fun nextStep(resId: Int) {
        val current = ConfigFragments.values().firstOrNull { it.titleRes == resId }
        current?.let { fragment ->
            // 当前是末页，点击下一步退回上一个页面
            if (fragment.ordinal == ConfigFragments.values().size - 1) {
                onBackPressed()
            }
            //下一页
            binding.viewPager.setCurrentItem(fragment.ordinal + 1, true)
        }
    }

    override fun registerMenuItemAction(menuItemId: Int, menuItemAction: MenuItemAction) {
        toolbarMenuItemActions[menuItemId] = menuItemAction
    }


    /**
     * Lets pages reach the shared top bar directly.
     */
    override val toolbar: Toolbar get() = this.binding.configParamTopBar
}
