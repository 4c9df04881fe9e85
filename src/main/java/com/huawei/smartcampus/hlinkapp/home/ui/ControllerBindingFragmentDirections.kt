/*
 * Supplies the navigation action that leads from the controller binding screen to the network
 * screen.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class ControllerBindingFragmentDirections private constructor() {
  companion object {
    fun actionControllerBindingFragmentToNetworkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controllerBindingFragment_to_networkFragment)
  }
}
