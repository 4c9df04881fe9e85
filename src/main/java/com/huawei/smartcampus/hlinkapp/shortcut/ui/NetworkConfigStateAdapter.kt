/*
 * Gives ViewPager2 one fragment per ConfigFragments constant, with each position equal to that
 * constant's ordinal. The activity calls getItemType to turn a position back into a tab title and
 * a menu id.
 */
package com.huawei.smartcampus.hlinkapp.shortcut.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.huawei.smartcampus.hlinkapp.home.ui.EdgeGatewayFragment
import com.huawei.smartcampus.hlinkapp.home.ui.NetworkFragment

class NetworkConfigStateAdapter(
    private val context: Context,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * A position outside 0 to size minus 1 throws an index exception.
     */
    fun getItemType(position: Int) = ConfigFragments.values()[position]

    override fun getItemCount() = ConfigFragments.values().size

    override fun createFragment(position: Int): Fragment {
        val fragment = getItemType(position)
        // The when covers every enum constant, so adding a constant requires a new branch here.
        return when (fragment) {
            ConfigFragments.NETWORK_FRAGMENT -> NetworkFragment()
            ConfigFragments.EDGE_GATEWAY_FRAGMENT -> EdgeGatewayFragment()
        }
    }
}
