/*
 * Navigation directions from the network screen, each built with no arguments, to the edge gateway
 * and controller binding screens.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

/**
 * The private constructor means these directions are reached only through the companion's factory
 * functions.
 */
class NetworkFragmentDirections private constructor() {
  companion object {
    fun actionNetworkFragmentToEdgeGatewayFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_networkFragment_to_edgeGatewayFragment2)

    fun actionNetworkFragmentToControllerBindingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_networkFragment_to_controllerBindingFragment)
  }
}
