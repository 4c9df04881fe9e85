/*
 * Factories for the four navigation actions that leave the personal-account screen. Each wraps an
 * action id in an ActionOnlyNavDirections that carries no arguments, and the private constructor
 * leaves the companion as the only entry point.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class MyFragmentDirections private constructor() {
  companion object {
    fun actionMyFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myFragment_to_aboutFragment)

    fun actionMyFragmentToHelpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myFragment_to_helpFragment)

    fun actionMyFragmentToPeopleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myFragment_to_peopleFragment)

    fun actionMyFragmentToSettingsActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myFragment_to_settingsActivity)
  }
}
