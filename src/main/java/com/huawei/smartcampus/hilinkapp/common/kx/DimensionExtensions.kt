package com.huawei.smartcampus.hilinkapp.common.kx

import android.content.res.Resources
import android.util.TypedValue

/**
 * This dp value in px with the system display metrics, not rounded: 2.px is 5.5f at density
 * 2.75. It is a Float so it can go straight into Paint.strokeWidth and other Float sizes; use
 * [getPx] where an Int is needed.
 */
val Int.px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * [dp] in px, the same as dp.getPx() (system density, truncated); for callers that pass the
 * value as an argument.
 */
@JvmName("dpToPx")
fun getPx(dp: Int): Int = dp.getPx()
