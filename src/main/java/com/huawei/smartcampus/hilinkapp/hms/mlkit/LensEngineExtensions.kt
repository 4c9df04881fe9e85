package com.huawei.smartcampus.hilinkapp.hms.mlkit

import android.view.SurfaceHolder
import com.huawei.hms.mlsdk.common.LensEngine
import java.io.IOException
import timber.log.Timber

/**
 * Starts [lensEngine] on the preview [holder], logging instead of throwing when no camera can be
 * opened; the preview then stays empty.
 */
fun runLogException(lensEngine: LensEngine, holder: SurfaceHolder) {
    try {
        lensEngine.run(holder)
    } catch (e: IOException) {
        Timber.e(e, "LensEngine failed to start")
    }
}

/**
 * Sets the flash mode of the open camera, for example "off" or "torch". Does nothing while no
 * camera is open or when the camera does not support the mode, such as a camera without a flash.
 */
fun LensEngine.updateFlashMode(flashMode: String) {
    val camera = lens ?: return
    val parameters = camera.parameters
    if (parameters.supportedFlashModes?.contains(flashMode) != true) {
        Timber.d("flash mode $flashMode not supported")
        return
    }
    parameters.flashMode = flashMode
    camera.parameters = parameters
}
