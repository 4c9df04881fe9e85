/*
 * Supplies one ViewPager2 page per ConfigFragments constant, in declaration order, and builds a
 * new NetworkFragment, EdgeGatewayFragment or LampDeviceWhiteFragment for each.
 * FragmentStateAdapter keeps and restores their state for the FragmentActivity.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment
import com.huawei.smartcampus.hlinkapp.home.ui.LampDeviceWhiteFragment
import com.huawei.smartcampus.hlinkapp.home.ui.NetworkFragment

class SmartLampConfigStateAdapter(private val context: Context, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    fun getItemType(position: Int): ConfigFragments{
        return ConfigFragments.values()[position]
    }

    override fun getItemCount(): Int = ConfigFragments.values().size

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so a new ConfigFragments constant will not compile until it
        // gets a fragment here, while the page count follows the enum by itself.
        return when (getItemType(position)) {
            ConfigFragments.NETWORK_FRAGMENT -> {
                NetworkFragment()
            }
            ConfigFragments.EDGE_GATEWAY_FRAGMENT -> {
                EdgeGatewayFragment()
            }
            ConfigFragments.LAMP_DEVICE_DEBUG_FRAGMENT -> {
                LampDeviceWhiteFragment()
            }
        }
    }
}
