/*
 * Navigation directions from the project list screen. The config panel action carries a projectId
 * string argument, while the scene list action carries none.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class ProjectListFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same projectId are equal.
   */
  private data class ActionProjectListFragmentToConfigPanelListFragment(
    val projectId: String = "\"\""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_projectListFragment_to_configPanelListFragment

    /**
     * Each call builds a new Bundle, and the "projectId" key must match the argument name that the
     * destination reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("projectId", this.projectId)
      return result
    }
  }

  companion object {
    /**
     * Returned as NavDirections so callers never depend on the private class.
     */
    fun actionProjectListFragmentToConfigPanelListFragment(projectId: String = "\"\""):
        NavDirections = ActionProjectListFragmentToConfigPanelListFragment(projectId)

    fun actionProjectListFragmentToSceneListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_projectListFragment_to_sceneListFragment)
  }
}
