/*
 * Supplies the navigation actions out of the edge gateway screen. Each factory method wraps one
 * action ID in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.huawei.smartcampus.hlinkapp.R

class EdgeGatewayFragmentDirections private constructor() {
    companion object {
        fun actionEdgeGatewayFragmentToDeviceConnectCableDiagramFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_edgeGatewayFragment_to_deviceConnectCableDiagramFragment)

        fun actionEdgeGatewayFragmentToNetworkFragment2(): NavDirections =
            ActionOnlyNavDirections(R.id.action_edgeGatewayFragment_to_networkFragment2)
    }
}
