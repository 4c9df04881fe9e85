/*
 * Supplies the argument-free navigation action from the log detail screen back to the terminal log
 * screen, wrapped as NavDirections around its action id.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

/**
 * The private constructor limits use to the companion factory.
 */
class LogInfoDetailFragmentDirections private constructor() {
    companion object {
        fun actionLogInfoDetailFragmentToTerminalLog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_logInfoDetailFragment_to_terminalLog)
    }
}
