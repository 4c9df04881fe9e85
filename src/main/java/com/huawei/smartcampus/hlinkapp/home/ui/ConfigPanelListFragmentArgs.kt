/*
 * Carries the project id into the config panel list screen. toBundle writes it under the
 * "projectId" key and fromBundle reads it back, so both must keep that same key.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfigPanelListFragmentArgs(
  val projectId: String = "\"\""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectId", this.projectId)
    return result
  }

  companion object {
    /**
     * A missing projectId takes the same two-quote default as ProjectListFragmentDirections.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfigPanelListFragmentArgs {
      bundle.classLoader = ConfigPanelListFragmentArgs::class.java.classLoader
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        // A key that is present with a null value is rejected instead of being replaced by the
        // default.
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __projectId = "\"\""
      }
      return ConfigPanelListFragmentArgs(__projectId)
    }
  }
}
