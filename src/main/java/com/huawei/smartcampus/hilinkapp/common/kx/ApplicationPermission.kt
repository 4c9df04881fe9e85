/*
 * Defines the runtime permissions the app can request. Each object pairs its Android permission
 * names with a fixed request code and a string resource for the denial message.
 */
package com.huawei.smartcampus.hilinkapp.common.kx

import android.Manifest
import com.huawei.smartcampus.common.R

sealed class ApplicationPermission(
    val permissions: Array<String>,
    val requestCode: Int,
    private val deniedMessageResId: Int,
) {
    object CameraPermission : ApplicationPermission(
        arrayOf(Manifest.permission.CAMERA),
        1, R.string.permission_camera_denied
    )

    object WriteExternalPermission : ApplicationPermission(
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        2, R.string.permission_write_external_storage_denied
    )
}
