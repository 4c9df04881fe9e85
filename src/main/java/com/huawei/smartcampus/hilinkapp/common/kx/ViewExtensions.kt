/*
 * UI helpers for fragments and activities: a fixed-size loading dialog, system bar hiding and
 * showing, dp/px conversion, and Material note and confirm dialogs. Loading dialogs are returned
 * so the caller can dismiss them. The other dialogs are shown and not returned.
 */
package com.huawei.smartcampus.hilinkapp.common.kx

import android.app.Activity
import android.app.AlertDialog
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.huawei.smartcampus.common.R
import com.huawei.smartcampus.common.databinding.LayoutLoadingBinding

/**
 * Bitwise OR of system UI flags for sticky immersive full screen, where bars revealed by a swipe
 * hide again on their own.
 */
const val FLAGS_FULLSCREEN =
    View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or // Do not let system resize layout
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

fun Fragment.showLoadingDialog(loadingCaption: String?): AlertDialog {
    val layoutLoadingBinding = LayoutLoadingBinding.inflate(LayoutInflater.from(requireContext()))
    // Falls back to the loading string resource when no caption is given.
    layoutLoadingBinding.loadingCaption = loadingCaption ?: requireContext().getString(R.string.loading)
    val dlg = AlertDialog.Builder(requireContext()).setView(layoutLoadingBinding.loadingPage).create()
    // Touching outside does not close the dialog. A back press still can, because cancelable is
    // left at its default.
    dlg.setCanceledOnTouchOutside(false)
    dlg.show()
    // set dimens after show
    dlg.window?.setLayout(150.getPx(), 150.getPx())
    // The window is 150 dp square, for example 450×450 px at density 3. A transparent background
    // leaves only the layout's own drawing visible.
    dlg.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return dlg
}

fun Activity.showLoadingDialog(loadingCaption: String?): AlertDialog {
    val layoutLoadingBinding = LayoutLoadingBinding.inflate(LayoutInflater.from(this))
    layoutLoadingBinding.loadingCaption = loadingCaption ?: getString(R.string.loading)
    val dlg = AlertDialog.Builder(this).setView(layoutLoadingBinding.loadingPage).create()
    dlg.setCanceledOnTouchOutside(false)
    dlg.show()
    // set dimens after show
    dlg.window?.setLayout(150.getPx(), 150.getPx())
    dlg.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return dlg
}

fun Activity.hideSystemUI() {
    // Non-sticky immersive mode: bars brought back by a swipe stay visible until this is called
    // again.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    // showSystemUI does not reset this color, so the status bar stays transparent afterwards.
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.showSystemUI() {
    // Clears the hide flags but keeps the layout-behind-bars flags, so content does not shift when
    // the bars return.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun Int.getPx(): Int {
    // Scales by density and truncates: 10 at density 2.75 gives 27.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun Int.getDp(): Int {
    // Also truncates: 10 px at density 3 gives 3.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

fun Fragment.showNoteDialog(title: String, clickListener: (() -> Boolean), iconId: Int) {
    MaterialAlertDialogBuilder(this.requireContext())
        .setTitle(title)
        .setIcon(iconId)
        .setPositiveButton(R.string.confirm_button_text) { di, i -> clickListener() }
        .show()
}

fun Fragment.showConfirmDialog(title: String, clickListenerPositive: (() -> Boolean), clickListenerNegative: (() -> Boolean), iconId: Int) {
    MaterialAlertDialogBuilder(this.requireContext())
        .setTitle(title)
        .setIcon(iconId)
        .setPositiveButton(R.string.confirm_button_text) { di, i -> clickListenerPositive() }
        .setNegativeButton(R.string.cancel_button_text) { di, i -> clickListenerNegative() }
        .show()
}
