/*
 * Supplies the navigation action from the city picker to the scene list as an action id that
 * carries no arguments.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class CityPikerFragmentDirections private constructor() {
  companion object {
    fun actionFragmentCityPikerToSceneListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentCityPiker_to_sceneListFragment)
  }
}
