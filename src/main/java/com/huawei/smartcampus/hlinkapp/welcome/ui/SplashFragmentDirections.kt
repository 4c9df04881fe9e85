/*
 * Supplies NavDirections for the three actions that leave the splash destination. Each factory
 * wraps a bare action id with no arguments. The private constructor makes the companion functions
 * the only way to get these directions.
 */
package com.huawei.smartcampus.hlinkapp.welcome.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)

        fun actionSplashFragmentToHomeActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_homeActivity)

        fun actionSplashFragmentToServerListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_splashFragment_to_serverListFragment)
    }
}
