/*
 * Supplies the navigation action that leads from the DDC logic configuration screen to the device
 * list screen.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DdcConfigLogicFragmentDirections private constructor() {
  companion object {
    fun actionDdcConfigLogicFragmentToDeviceListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ddcConfigLogicFragment_to_deviceListFragment)
  }
}
