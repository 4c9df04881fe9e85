/*
 * Supplies the argument-free navigation action from the log info screen to the terminal log
 * screen, as NavDirections over the action id.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class LogInfoFragmentDirections private constructor() {
    companion object {
        fun actionLogInfoFragmentToTerminalLog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_logInfoFragment_to_terminalLog)
    }
}
