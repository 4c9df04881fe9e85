package com.huawei.smartcampus.hilinkapp.common.kx

import android.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Same as [Fragment.showLoadingDialog], for callers that pass the fragment as an argument.
 *
 * @param fragment the fragment that shows the dialog
 * @param loadingCaption text under the progress bar; null shows the generic loading text
 * @return the shown dialog; the caller must dismiss it
 */
fun showLoadingDialog(fragment: Fragment, loadingCaption: String?): AlertDialog {
    return fragment.showLoadingDialog(loadingCaption)
}

/**
 * Same as [Fragment.showNoteDialog], for callers that pass the fragment as an argument.
 *
 * @param fragment the fragment that shows the dialog
 * @param title the note text
 * @param clickListener called by the confirm button
 * @param iconId icon drawable resource id
 */
fun showNoteDialog(fragment: Fragment, title: String, clickListener: (() -> Boolean), iconId: Int) {
    fragment.showNoteDialog(title, clickListener, iconId)
}

/**
 * Same as [Fragment.showConfirmDialog], for callers that pass the fragment as an argument.
 *
 * @param fragment the fragment that shows the dialog
 * @param title the question text
 * @param clickListenerPositive called by the confirm button
 * @param clickListenerNegative called by the cancel button
 * @param iconId icon drawable resource id
 */
fun showConfirmDialog(
    fragment: Fragment,
    title: String,
    clickListenerPositive: (() -> Boolean),
    clickListenerNegative: (() -> Boolean),
    iconId: Int
) {
    fragment.showConfirmDialog(title, clickListenerPositive, clickListenerNegative, iconId)
}
