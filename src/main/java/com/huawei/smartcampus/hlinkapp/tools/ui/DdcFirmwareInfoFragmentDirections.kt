/*
 * Supplies the navigation actions out of the DDC firmware info screen, each wrapping a fixed
 * action id with no arguments. The private constructor leaves only the companion functions usable.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class DdcFirmwareInfoFragmentDirections private constructor() {
    companion object {
        fun actionDdcFirmwareInfoFragmentToFirmwareFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_ddcFirmwareInfoFragment_to_firmwareFragment)

        fun actionDdcFirmwareInfoFragmentToToolsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_ddcFirmwareInfoFragment_to_toolsFragment)
    }
}
