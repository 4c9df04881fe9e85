/*
 * Checks whether every permission of an ApplicationPermission is granted, for both fragments and
 * activities. The check either returns the result or passes it to a granted or denied callback.
 * JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("RuntimePermissionHandler")

package com.huawei.smartcampus.hilinkapp.common.kx

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Check if runtime permission is granted
 */
fun Fragment.isPermissionGranted(
    applicationPermission: ApplicationPermission
): Boolean {
    // all returns true for an empty array. With no attached activity, the check yields null, which
    // never equals PERMISSION_GRANTED, so that case counts as denied.
    return applicationPermission.permissions.all {
        val granted = activity?.checkSelfPermission(it)
        granted == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Invoke the callback matching the current runtime permission state
 */
fun Fragment.handlePermission(
    applicationPermission: ApplicationPermission,
    onGrantedPermission: (ApplicationPermission) -> Unit,
    onDeniedPermission: (ApplicationPermission) -> Unit
) {
    val granted = applicationPermission.permissions.all {
        val granted = activity?.checkSelfPermission(it)
        granted == PackageManager.PERMISSION_GRANTED
    }
    // Exactly one callback runs, synchronously, and the user is not asked for anything here.
    if (granted) onGrantedPermission(applicationPermission) else onDeniedPermission(applicationPermission)
}

/**
 * Check if runtime permission is granted
 */
fun Activity.isPermissionGranted(
    applicationPermission: ApplicationPermission
): Boolean {
    return applicationPermission.permissions.all {
        val granted = checkSelfPermission(it)
        granted == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Invoke the callback matching the current runtime permission state
 */
fun Activity.handlePermission(
    applicationPermission: ApplicationPermission,
    onGrantedPermission: (ApplicationPermission) -> Unit,
    onDeniedPermission: (ApplicationPermission) -> Unit
) {
    // Same check as the Fragment version, but made on the activity itself, so there is no null
    // host case.
    val granted = applicationPermission.permissions.all {
        val granted = checkSelfPermission(it)
        granted == PackageManager.PERMISSION_GRANTED
    }
    if (granted) onGrantedPermission(applicationPermission) else onDeniedPermission(applicationPermission)
}
