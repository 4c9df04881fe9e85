/*
 * Supplies the two argument-free navigation actions from the terminal log screen, one to the log
 * info screen and one to the log detail screen.
 */
package com.huawei.smartcampus.hlinkapp.tools.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class TerminalLogFragmentDirections private constructor() {
    companion object {
        fun actionTerminalLogToLogInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_terminalLog_to_logInfoFragment)

        /**
         * This carries no arguments, so the target screen reads its log from the shared view
         * model.
         */
        fun actionTerminalLogToLogInfoDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_terminalLog_to_logInfoDetailFragment)
    }
}
