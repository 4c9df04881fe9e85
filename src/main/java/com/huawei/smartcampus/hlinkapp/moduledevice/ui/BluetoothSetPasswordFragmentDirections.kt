/*
 * Builds the navigation action from the password screen back to the device list, carrying one
 * boolean argument.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlink.modulecontroller.R

class BluetoothSetPasswordFragmentDirections private constructor() {
  /**
   * Private, so callers get it only as NavDirections through the companion factory.
   */
  private data class ActionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment(
    val modifySuccess: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int
      = R.id.action_bluetoothSetPasswordFragment_to_bluetoothDeviceListFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // modifySuccess is always written, so the bundle holds false when the caller passes no
        // value.
        result.putBoolean("modifySuccess", this.modifySuccess)
        return result
      }
  }

  companion object {
    fun actionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment(modifySuccess: Boolean =
        false): NavDirections =
        ActionBluetoothSetPasswordFragmentToBluetoothDeviceListFragment(modifySuccess)
  }
}
