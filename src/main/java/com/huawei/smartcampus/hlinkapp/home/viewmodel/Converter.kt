/*
 * Maps a boolean to View.VISIBLE or View.GONE, callable as a static method.
 */
package com.huawei.smartcampus.hlinkapp.home.viewmodel

import android.view.View

import kotlin.jvm.JvmStatic

object Converter {
    @JvmStatic
    fun booleanToVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

}
