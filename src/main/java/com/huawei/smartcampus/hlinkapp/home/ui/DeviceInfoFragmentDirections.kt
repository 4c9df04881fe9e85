/*
 * Gives typed NavDirections for the single action from the device info screen to the device list.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DeviceInfoFragmentDirections private constructor() {
  companion object {
    fun actionDeviceInfoFragmentToDeviceListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deviceInfoFragment_to_deviceListFragment)
  }
}
