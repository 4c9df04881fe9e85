package com.huawei.smartcampus.hilinkapp.hms.mlkit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A view laid over the camera preview that draws a set of [Graphic]s, such as the reticle and the
 * dots on recognized text.
 *
 * Graphics give positions in the coordinates of the analysed image; [translateX] and [translateY]
 * scale them to this view by the ratio of the view's size to the preview size set with
 * [setPreviewSize]. Until a preview size is set, image and view coordinates are the same.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f

    /**
     * One item drawn on the overlay. [draw] runs on the UI thread at every redraw of the overlay.
     */
    abstract class Graphic(protected val overlay: GraphicOverlay) {
        protected val context: Context = overlay.context

        /**
         * Draws this graphic in the overlay's coordinates.
         */
        abstract fun draw(canvas: Canvas)

        /**
         * Receives the touch events on the overlay; the default ignores them.
         */
        open fun onTouchEvent(e: MotionEvent?) = Unit
    }

    /**
     * Removes all graphics and redraws; callable from any thread.
     */
    fun clear() {
        synchronized(lock) {
            graphics.clear()
        }
        postInvalidate()
    }

    /**
     * Adds a graphic; it shows at the next redraw.
     */
    fun add(graphic: Graphic) {
        synchronized(lock) {
            graphics.add(graphic)
        }
    }

    /**
     * Sets the size of the images whose coordinates the graphics give, in the orientation of
     * those coordinates.
     */
    fun setPreviewSize(width: Int, height: Int) {
        synchronized(lock) {
            previewWidth = width
            previewHeight = height
        }
        updateScaleFactors()
        postInvalidate()
    }

    /**
     * Scales an x coordinate of the image to this view.
     */
    fun translateX(x: Float): Float = x * widthScaleFactor

    /**
     * Scales a y coordinate of the image to this view.
     */
    fun translateY(y: Float): Float = y * heightScaleFactor

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScaleFactors()
    }

    private fun updateScaleFactors() {
        synchronized(lock) {
            if (previewWidth > 0 && previewHeight > 0 && width > 0 && height > 0) {
                widthScaleFactor = width.toFloat() / previewWidth
                heightScaleFactor = height.toFloat() / previewHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateScaleFactors()
        synchronized(lock) {
            graphics.forEach { it.draw(canvas) }
        }
    }

    /**
     * Hands every touch to each graphic, and consumes it while there is any graphic to take it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val current = synchronized(lock) { graphics.toList() }
        if (current.isEmpty()) {
            return super.onTouchEvent(event)
        }
        current.forEach { it.onTouchEvent(event) }
        return true
    }
}
