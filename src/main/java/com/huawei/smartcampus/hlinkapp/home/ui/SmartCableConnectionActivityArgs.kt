/*
 * Typed navigation arguments holding a project id and a controller number. toBundle writes both as
 * strings under their own names, and fromBundle reads them back, rejecting a bundle in which
 * either key is absent or maps to null.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class SmartCableConnectionActivityArgs(
  val projectId: String,
  val controllerNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("projectId", this.projectId)
    result.putString("controllerNumber", this.controllerNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SmartCableConnectionActivityArgs {
      // The class loader is set before reading so the bundle can unparcel its contents using this
      // app's classes.
      bundle.classLoader = SmartCableConnectionActivityArgs::class.java.classLoader
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      val __controllerNumber : String?
      if (bundle.containsKey("controllerNumber")) {
        __controllerNumber = bundle.getString("controllerNumber")
        if (__controllerNumber == null) {
          throw IllegalArgumentException("Argument \"controllerNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"controllerNumber\" is missing and does not have an android:defaultValue")
      }
      return SmartCableConnectionActivityArgs(__projectId, __controllerNumber)
    }
  }
}
