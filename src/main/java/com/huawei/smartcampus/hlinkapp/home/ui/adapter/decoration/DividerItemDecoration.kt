/*
 * Reserves a gap under each list item and paints a divider into it. getItemOffsets and onDraw
 * share the height computed once in init, so the line exactly fills the gap.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.huawei.smartcampus.hlinkapp.R

/**
 * Draws a one-dp line under every item, across the list between its left and right padding, in
 * the space it reserves below each item.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDividerHeight: Int

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            val params = childView.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin. Only attached children are visited,
            // so items off screen draw nothing.
            val top = childView.bottom + params.bottomMargin
            c.drawRect(left, top.toFloat(), right, (top + mDividerHeight).toFloat(), mPaint)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = mDividerHeight
    }

    init {
        mPaint.color = context.getColor(R.color.tab_background_color)
        // One dp in pixels, truncated by toInt; coerceAtLeast keeps it at least one pixel. For
        // example, 0.75 on a low-density screen truncates to 0 and becomes 1.
        mDividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ).toInt().coerceAtLeast(1)
    }
}
