/*
 * Supplies the navigation action from the server-setting screen to the login screen, as an action
 * id with no arguments.
 */
package com.huawei.smartcampus.hlinkapp.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class SettingServerFragmentDirections private constructor() {
    companion object {
        fun actionSettingServerFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingServerFragment_to_loginFragment)
    }
}
