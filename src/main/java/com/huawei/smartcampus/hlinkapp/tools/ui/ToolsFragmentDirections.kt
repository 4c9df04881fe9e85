/*
 * Supplies the navigation actions ToolsFragment uses, each a NavDirections that wraps one action
 * id and carries no arguments; the private constructor leaves the companion functions as the only
 * entry points.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class ToolsFragmentDirections private constructor() {
  companion object {
    /**
     * NavController.navigate throws if the action is not defined for the current destination.
     */
    public fun actionToolsFragmentToFirmwareFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toolsFragment_to_firmwareFragment)

    public fun actionToolsFragmentToCertFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toolsFragment_to_certFragment)

    public fun actionToolsFragmentToCertInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toolsFragment_to_certInfoFragment)

    public fun actionToolsFragmentToDdcFirmwareInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_toolsFragment_to_ddcFirmwareInfoFragment)
  }
}
