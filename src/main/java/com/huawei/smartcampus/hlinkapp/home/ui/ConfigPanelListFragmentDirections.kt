/*
 * Builds the two navigation actions out of the config panel list. One goes to the controller panel
 * recognize screen and packs the project id into its argument bundle under "projectId". The other
 * goes back to the project list with no arguments.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class ConfigPanelListFragmentDirections private constructor() {
  /**
   * Because this is a data class, two actions with equal project ids compare equal and have equal
   * hash codes.
   */
  private data class ActionConfigPanelListFragmentToControllerPanelRecognizeFragment(
    val projectId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_configPanelListFragment_to_controllerPanelRecognizeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("projectId", this.projectId)
      return result
    }
  }

  companion object {
    fun actionConfigPanelListFragmentToControllerPanelRecognizeFragment(projectId: String): NavDirections =
        ActionConfigPanelListFragmentToControllerPanelRecognizeFragment(projectId)

    fun actionConfigPanelListFragmentToProjectListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_configPanelListFragment_to_projectListFragment)
  }
}
