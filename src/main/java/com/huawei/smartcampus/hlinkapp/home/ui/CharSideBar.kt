/*
 * Draws a vertical index bar of 29 entries: two section labels, A to Z, and #, each in an
 * equal-height row. A touch or drag maps the finger's y position to a row, highlights that row,
 * and tells the listener each time the row changes. Lifting or cancelling removes the highlight.
 * itemHeight is the one source of row size for both drawing and hit testing, so labels and touch
 * targets always line up. The height set by setNavigationBarHeight is taken off the bottom before
 * rows are sized.
 */
package com.huawei.smartcampus.hlinkapp.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.huawei.smartcampus.hlinkapp.R

/**
 * 城市列表右侧的索引条：定位、热门、A-Z 和 #，自上而下等高排列。
 *
 * Touching or dragging over the bar reports the index under the finger to the listener, once each
 * time it changes. The bottom [setNavigationBarHeight] pixels are left free, so the last index is
 * not hidden behind the navigation bar.
 */
class CharSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 索引变化回调
     */
    interface OnIndexTouchedChangedListener {
        /**
         * @param index the touched index text, for example "A" or "定位"
         * @param position its position in the bar, from 0 at the top
         */
        fun onIndexChanged(index: String?, position: Int)
    }

    companion object {
        /**
         * 定位 and 热门 match the first characters of the location and hot-city sections, the letters
         * the pinyin sections, and # the cities whose pinyin starts with anything else.
         */
        private val INDEXES: List<String> =
            listOf("\u5b9a\u4f4d", "\u70ed\u95e8") + ('A'..'Z').map { it.toString() } + "#"
    }

    /**
     * Centred alignment makes the x passed to drawText the middle of the text. The 10sp size
     * scales with the user's font setting.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics
        )
    }
    private val normalColor = context.getColor(R.color.cancel_text)
    private val touchedColor = context.getColor(R.color.colorPrimary)
    /**
     * Pixels kept free at the bottom. It is 0 until setNavigationBarHeight is called.
     */
    private var navigationBarHeight = 0
    /**
     * -1 means no row is highlighted. It also makes the first touch report even when it lands on
     * row 0.
     */
    private var touchedPosition = -1
    private var onIndexChangedListener: OnIndexTouchedChangedListener? = null

    /**
     * 设置导航栏高度，索引条底部留出这段高度
     *
     * @param height navigation bar height in pixels
     */
    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
        invalidate()
    }

    /**
     * 设置索引变化监听
     */
    fun setOnIndexChangedListener(listener: OnIndexTouchedChangedListener?) {
        onIndexChangedListener = listener
    }

    /**
     * Height of one index row; the rows share the height left after padding and the navigation bar.
     */
    private fun itemHeight(): Float {
        val available = height - paddingTop - paddingBottom - navigationBarHeight
        // Example: a height of 1000, no padding and a 130 px bar give 870 / 29 = 30 px rows. If
        // the padding and bar take more than the height, the result is 0 and not negative.
        return available.coerceAtLeast(0) / INDEXES.size.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        // The horizontal middle of the area inside the padding.
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val fontMetrics = textPaint.fontMetrics
        // Offset from a row's centre to the text baseline, so each index is centred in its row.
        val baselineOffset = -(fontMetrics.ascent + fontMetrics.descent) / 2f
        for (i in INDEXES.indices) {
            // Only the touched row uses touchedColor. All rows are drawn in normalColor when
            // touchedPosition is -1.
            textPaint.color = if (i == touchedPosition) touchedColor else normalColor
            // With 30 px rows and top padding 0, row 3 is centred at 3 * 30 + 15 = 105.
            val centerY = paddingTop + itemHeight * i + itemHeight / 2f
            canvas.drawText(INDEXES[i], centerX, centerY + baselineOffset, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val itemHeight = itemHeight()
                // With zero-height rows no position can be worked out. The event is still
                // consumed, so the gesture keeps coming to this view.
                if (itemHeight <= 0f) {
                    return true
                }
                // A finger above the first or below the last row selects that end of the bar.
                val position = ((event.y - paddingTop) / itemHeight).toInt()
                    .coerceIn(0, INDEXES.size - 1)
                // Example: with 30 px rows, y = 95 gives 95 / 30 = 3.16, truncated to 3, which is
                // "B". Further moves within that row make no new call.
                if (position != touchedPosition) {
                    touchedPosition = position
                    onIndexChangedListener?.onIndexChanged(INDEXES[position], position)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The listener gets no call on release. Only the highlight is cleared.
                touchedPosition = -1
                invalidate()
            }
        }
        // Consuming every event, including the first DOWN, is what makes the view receive the MOVE
        // and UP events that follow.
        return true
    }
}
