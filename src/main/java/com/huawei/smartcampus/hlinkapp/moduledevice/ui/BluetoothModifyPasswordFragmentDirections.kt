/*
 * Wraps the one navigation action from the password screen to the device list as NavDirections,
 * carrying a modifySuccess flag in its argument Bundle.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlink.modulecontroller.R

class BluetoothModifyPasswordFragmentDirections private constructor() {
  private data class ActionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment(
    val modifySuccess: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_bluetoothModifyPasswordFragment_to_bluetoothDeviceListFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The key must match the destination's declared argument name; the default false lets back
        // and cancel navigations report no change.
        result.putBoolean("modifySuccess", this.modifySuccess)
        return result
      }
  }

  companion object {
    fun actionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment(modifySuccess: Boolean =
        false): NavDirections =
        ActionBluetoothModifyPasswordFragmentToBluetoothDeviceListFragment(modifySuccess)
  }
}
