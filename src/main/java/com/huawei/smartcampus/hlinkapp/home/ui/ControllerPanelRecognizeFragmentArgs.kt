/*
 * Carries the projectId argument for the controller panel recognition screen, converting it to and
 * from a Bundle. The argument is required and non-null, so reading a bundle without it, or with a
 * null value, throws IllegalArgumentException.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ControllerPanelRecognizeFragmentArgs(
  val projectId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectId", this.projectId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ControllerPanelRecognizeFragmentArgs {
      // Setting the class loader before reading makes the bundle use this class's loader for its
      // contents.
      bundle.classLoader = ControllerPanelRecognizeFragmentArgs::class.java.classLoader
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      return ControllerPanelRecognizeFragmentArgs(__projectId)
    }
  }
}
