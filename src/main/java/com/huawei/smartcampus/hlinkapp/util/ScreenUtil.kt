/*
 * Looks up the platform's navigation_bar_height dimension by name at run time. getIdentifier
 * returns 0 when no such resource exists, which is why the result then falls back to 0.
 */
package com.huawei.smartcampus.hlinkapp.util

import android.app.Activity

/**
 * 屏幕尺寸工具
 */
object ScreenUtil {
    /**
     * 获取导航栏高度
     *
     * @param activity the activity whose resources give the system dimension
     * @return the system navigation bar height in pixels, or 0 where the system defines none
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
