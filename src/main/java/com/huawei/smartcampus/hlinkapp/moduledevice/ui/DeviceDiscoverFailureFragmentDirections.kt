/*
 * Builds the navigation request from the discover failure screen to the connect screen. It carries
 * one boolean argument, startScan, which defaults to false.
 */
package com.huawei.smartcampus.hlinkapp.moduledevice.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlink.modulecontroller.R

class DeviceDiscoverFailureFragmentDirections private constructor() {
  private data class ActionBluetoothDiscoverFailureFragmentToBluetoothConnectFragment(
    public val startScan: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int
      =
          R.id.action_bluetoothDiscoverFailureFragment_to_bluetoothConnectFragment

    public override fun getArguments(): Bundle
      {
        val result = Bundle()
        // The connect fragment receives the flag under the exact key "startScan".
        result.putBoolean("startScan", this.startScan)
        return result
      }
    }

  public companion object {
    public
        /**
         * Returns the private data class typed as NavDirections, so callers see only the action id
         * and argument bundle.
         */
        fun actionBluetoothDiscoverFailureFragmentToBluetoothConnectFragment(startScan: Boolean =
        false): NavDirections =
        ActionBluetoothDiscoverFailureFragmentToBluetoothConnectFragment(startScan)
    }
}
