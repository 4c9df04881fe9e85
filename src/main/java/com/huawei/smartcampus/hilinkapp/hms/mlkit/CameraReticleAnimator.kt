package com.huawei.smartcampus.hilinkapp.hms.mlkit

import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Drives the ripple of the camera reticle: over each cycle the ripple grows from the reticle's
 * ring outwards and fades out, then starts again, redrawing the overlay at every frame.
 */
class CameraReticleAnimator(graphicOverlay: GraphicOverlay) {

    companion object {
        private const val DURATION_RIPPLE_MS = 1333L
    }

    /** Ripple opacity, from 1 (opaque) at the start of a cycle to 0 at its end. */
    var rippleAlphaScale = 0f
        private set

    /** Ripple growth, from 0 (on the ring) at the start of a cycle to 1 (fully out) at its end. */
    var rippleSizeScale = 0f
        private set

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_RIPPLE_MS
        interpolator = FastOutSlowInInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val fraction = it.animatedValue as Float
            rippleSizeScale = fraction
            rippleAlphaScale = 1f - fraction
            graphicOverlay.postInvalidate()
        }
    }

    /**
     * Starts the ripple; called again, it starts over from the beginning of a cycle.
     */
    fun start() {
        animator.start()
    }

    /** Stops the ripple, so it no longer redraws the overlay. */
    fun cancel() {
        animator.cancel()
    }
}
