/*
 * Builds the navigation action from the people screen back to the My screen. It takes no
 * arguments, only a resource id.
 */
package com.huawei.smartcampus.hlinkapp.my.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.huawei.smartcampus.hlinkapp.R

class PeopleFragmentDirections private constructor() {
  companion object {
    fun actionPeopleFragmentToMyFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_peopleFragment_to_myFragment)
  }
}
