/*
 * Supplies the navigation actions out of the firmware screen, one to the tools screen and one to
 * the DDC firmware info screen, each a fixed action id without arguments.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class FirmwareFragmentDirections private constructor() {
    companion object {
        fun actionFirmwareFragmentToToolsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_firmwareFragment_to_toolsFragment)

        fun actionFirmwareFragmentToDdcFirmwareInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_firmwareFragment_to_ddcFirmwareInfoFragment)
    }
}
