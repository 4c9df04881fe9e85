/*
 * Data-binding adapters that set a view's visibility from bound data.
 */
package com.huawei.smartcampus.hilinkapp.common.kx

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("showOnlyWhenEmpty")
fun <T> View.showOnlyWhenEmpty(data: List<T>?) {
    // A null list is not treated as empty, so the view becomes INVISIBLE and keeps its layout
    // space.
    this.visibility = if (data != null && data.isEmpty()) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("showOnlyWhenTrue")
fun <T> View.showOnlyWhenTrue(data: Boolean?) {
    // A null value is treated like false and hides the view with GONE.
    this.visibility = if (data != null && data != false) View.VISIBLE else View.GONE
}

@BindingAdapter("showOnlyWhenFalse")
fun <T> View.showOnlyWhenFalse(data: Boolean?) {
    this.visibility = if (data == null || data == false) View.VISIBLE else View.GONE
}
