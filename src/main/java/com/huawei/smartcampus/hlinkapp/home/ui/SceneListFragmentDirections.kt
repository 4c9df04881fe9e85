/*
 * Builds navigation directions from the scene list. Each function wraps one action id from the
 * navigation graph in an ActionOnlyNavDirections carrying no arguments. The private constructor
 * leaves the companion functions as the only way to obtain them.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.huawei.smartcampus.hlinkapp.R

class SceneListFragmentDirections private constructor() {
  companion object {
    fun actionSceneListFragmentToProjectListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sceneListFragment_to_projectListFragment)

    fun actionSceneListFragmentToSmartLampControllerActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sceneListFragment_to_smartLampControllerActivity)

    fun actionSceneListFragmentToFragmentCityPiker(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sceneListFragment_to_fragmentCityPiker)
  }
}
