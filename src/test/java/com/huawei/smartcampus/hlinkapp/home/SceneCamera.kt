/*
 * Shadows android.hardware.Camera so that a started preview delivers frames. Buffers the app adds
 * queue up, and a daemon thread takes each one, has CameraFeed fill it and passes it to the
 * preview callback. stopPreview ends that thread and joins it. Tests read opened and frames from
 * the companion, and install must run before the app looks for a camera.
 */
package com.huawei.smartcampus.hlinkapp.home

import android.hardware.Camera
import com.huawei.smartcampus.stub.camera.CameraFeed
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/**
 * The phone's back camera, with a torch. Robolectric's camera shadow opens cameras but delivers no
 * preview; this one, while previewing, hands each buffer the app has added back to the app's
 * preview callback about 20 times a second, filled by the camera stand-in ([CameraFeed]) with the
 * scene in view. Use as a shadow after [install].
 */
@Implements(Camera::class)
class SceneCamera : ShadowCamera() {
    private val buffers = LinkedBlockingQueue<ByteArray>()

    @Volatile
    private var feeding = false

    private var feeder: Thread? = null

    @Implementation
    public override fun getParameters(): Camera.Parameters = super.getParameters().also {
        it.set("flash-mode-values", "off,auto,on,torch")
    }

    @Implementation
    override fun addCallbackBuffer(callbackBuffer: ByteArray) {
        buffers.put(callbackBuffer)
    }

    @Implementation
    override fun startPreview() {
        super.startPreview()
        opened = this
        feeding = true
        // Each buffer is used once and waits until the app adds it back. Polling for at most 50 ms
        // keeps the loop rechecking feeding, and the 50 ms sleep gives about 20 frames a second.
        feeder = Thread {
            while (feeding) {
                val frame = buffers.poll(50, TimeUnit.MILLISECONDS) ?: continue
                CameraFeed.fill(frame)
                invokePreviewCallback(frame)
                frames++
                Thread.sleep(50)
            }
        }.apply { isDaemon = true; start() }
    }

    @Implementation
    override fun stopPreview() {
        // The flag is cleared and the thread joined before the preview stops, so no callback runs
        // after the preview has stopped.
        feeding = false
        feeder?.join()
        feeder = null
        super.stopPreview()
    }

    companion object {
        /** The camera last started, whose parameters the app set. */
        @Volatile
        var opened: SceneCamera? = null

        /** Frames handed to the app so far. */
        @Volatile
        var frames = 0

        /** Fits the phone with this back camera. */
        fun install() {
            addCameraInfo(0, Camera.CameraInfo().apply {
                facing = Camera.CameraInfo.CAMERA_FACING_BACK
                orientation = 90
            })
        }
    }
}
