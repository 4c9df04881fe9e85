/*
 * Drags one view by translating it with the finger. Raw screen coordinates keep the offsets right
 * even as the view moves under the finger. The state saved at ACTION_DOWN anchors every move of
 * the gesture, and the dragging flag decides whether ACTION_UP reports. Returning true for every
 * event claims the whole gesture, so the view's own touch and click handling never runs while this
 * listener is set.
 */
package com.huawei.smartcampus.hlinkapp.widget.photoview

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * 编辑模式下拖动设备覆盖层的触摸监听
 *
 * Moves the overlay view it is set on with the finger and, once a drag past the touch slop ends,
 * reports the view and the raw release point through
 * [OnDeviceEditorListener.onStopViewChangeListener]. A press that never leaves the slop moves
 * nothing and reports nothing; a cancelled gesture puts the view back where it started.
 *
 * @param context context for the system touch slop
 * @param onDeviceEditorListener receives the end of each drag
 */
class DeviceTouchListener(
    context: Context,
    private val onDeviceEditorListener: OnDeviceEditorListener
) : View.OnTouchListener {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startTranslationX = view.translationX
                startTranslationY = view.translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Slop is the straight-line distance from the down point: dx 6 and dy 8 give 10
                // px. Once past it, dragging stays on until the gesture ends, even if the finger
                // comes back.
                if (!dragging && hypot(dx, dy) > touchSlop) {
                    dragging = true
                }
                if (dragging) {
                    // Offsets add to the translation saved at down, not to the current one, so
                    // repeated move events don't pile up.
                    view.translationX = startTranslationX + dx
                    view.translationY = startTranslationY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    onDeviceEditorListener.onStopViewChangeListener(
                        view, PointF(event.rawX, event.rawY)
                    )
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                view.translationX = startTranslationX
                view.translationY = startTranslationY
            }
        }
        return true
    }
}
