/*
 * Draws group headers for a vertical list of cities grouped by their section string, and keeps the
 * current group's header pinned at the top while scrolling. getItemOffsets reserves mSectionHeight
 * pixels above the first item and above each item whose section differs from the previous item's
 * section. onDraw paints a header into each reserved gap, and onDrawOver paints the pinned header
 * over the children, sliding it up as the next group arrives. All three read the same mData list,
 * which setData can replace at any time.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huawei.smartcampus.hlinkapp.R
import com.huawei.smartcampus.hlinkapp.home.ui.adapter.City

class SectionItemDecoration(
    context: Context,
    data: ArrayList<City>
) : RecyclerView.ItemDecoration() {
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mSectionHeight: Int
    private val mTextSize: Int
    private val mTextColor: Int
    private val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused text bounds; its height sets where header text sits vertically, and it holds
     * whichever section text was measured last by drawSection or onDrawOver.
     */
    private val mBounds = Rect()
    private var mData: List<City>? = null

    /**
     * 更新显示的分组类型
     *
     * @param data
     */
    fun setData(data: List<City>) {
        mData = data
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val pLeft = parent.paddingLeft
        val pRight = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            val params = childView.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            // Skips children whose layout position has no entry in mData, including
            // RecyclerView.NO_POSITION (-1) while items are being removed.
            if (mData == null || mData!!.isEmpty() || position > mData!!.size - 1 || position <= -1) {
                continue
            }
            // The first item always gets a header; later items get one only where the section
            // changes, which matches the gaps reserved in getItemOffsets.
            if (position == 0) {
                drawSection(c, pLeft, pRight, childView, params, position)
            } else {
                val section = mData!![position].section
                val preSetion = mData!![position - 1].section
                // 若是下一个非0item是新的分组，则绘制section
                if (section != preSetion) {
                    drawSection(c, pLeft, pRight, childView, params, position)
                }
            }
        }
    }

    /**
     * Fills the strip of height mSectionHeight just above the child's top margin, which is the gap
     * getItemOffsets reserved, and draws the text at the child's left padding. With a strip height
     * of 108 and text height 40, the baseline is 108/2 - 40/2 = 34 px above the strip's bottom, so
     * the text spans 34 to 74 px up from the bottom and is centred.
     */
    private fun drawSection(
        canvas: Canvas, left: Int, right: Int,
        childView: View, params: RecyclerView.LayoutParams, position: Int
    ) {
        mTextPaint.getTextBounds(
            mData!![position].section, 0, mData!![position].section.length, mBounds
        )
        canvas.drawRect(
            left.toFloat(),
            (childView.top - params.topMargin - mSectionHeight).toFloat(),
            right.toFloat(),
            (childView.top - params.topMargin).toFloat(),
            mBgPaint
        )
        canvas.drawText(
            mData!![position].section,
            childView.paddingLeft.toFloat(),
            (childView.top - params.topMargin - (mSectionHeight / 2 - mBounds.height() / 2)).toFloat(),
            mTextPaint
        )
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val pLeft = parent.paddingLeft
        val pTop = parent.paddingTop
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // Returns -1 when nothing is laid out, which ends drawing below.
        val pos = layoutManager.findFirstVisibleItemPosition()
        if (pos < 0) {
            return
        }
        if (mData == null || mData!!.isEmpty()) {
            // 进行空格判空，防止数组越界
            return
        }
        // 获得当前悬停分组item的相关信息
        val section = mData!![pos].section
        val childView = parent.findViewHolderForLayoutPosition(pos)!!.itemView
        val viewBottom = childView.bottom
        // top 默认为悬停分组item的高度
        var top = mSectionHeight
        var isReset = false
        // Push effect: if the next item starts a new section and the first visible item's bottom
        // has risen above mSectionHeight, the header moves up by the difference. For example, with
        // a height of 108 and a bottom at 60, it translates by -48 so the header's bottom meets
        // the child's bottom.
        if (pos + 1 < mData!!.size) { // 获得下一个分组信息
            val nextSection = mData!![pos + 1].section
            // 若分组不一致，处于产生推挤效果的临界点，计算top值，Canvas 位移
            if (section != nextSection && viewBottom < top) {
                isReset = true
                // The save is made only on this path, so the restore below is guarded by isReset
                // to keep them paired.
                canvas.save()
                top = viewBottom - mSectionHeight
                canvas.translate(0f, top.toFloat())
            }
        }
        // Spans the padded width, from the top padding down by mSectionHeight.
        canvas.drawRect(
            pLeft.toFloat(),
            pTop.toFloat(),
            (parent.right - parent.paddingRight).toFloat(),
            (parent.paddingTop + mSectionHeight).toFloat(),
            mBgPaint
        )
        canvas.drawText(
            section,
            childView.paddingLeft.toFloat(),
            (pTop + mSectionHeight - (mSectionHeight / 2 - mBounds.height() / 2)).toFloat(),
            mTextPaint
        )
        mTextPaint.getTextBounds(section, 0, section.length, mBounds)
        if (isReset) { // 还原Canvas 位移 继续drawChild 来绘制Item
            canvas.restore()
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition
        if (mData == null || mData!!.isEmpty() || position > mData!!.size - 1 || position <= -1) {
            return
        }
        if (position == 0) {
            // Kotlin's indexed set maps to Rect.set(left, top, right, bottom), giving only a top
            // inset of mSectionHeight.
            outRect[0, mSectionHeight, 0] = 0
        } else {
            val section = mData!![position].section
            val preSection = mData!![position - 1].section
            // 若当前和前一项的分组不一致，则需偏移
            if (section != preSection) {
                outRect[0, mSectionHeight, 0] = 0
            }
        }
    }

    /**
     * Runs after the property initializers above, so both paints already exist when they are
     * configured here.
     */
    init {
        mData = data
        mBgPaint.color = context.getColor(R.color.tab_background_color)
        mSectionHeight = context.resources.getDimensionPixelSize(R.dimen.dimen_36dp)
        mTextSize = context.resources.getDimensionPixelSize(R.dimen.dimen_textSize_16)
        mTextColor = context.getColor(R.color.card_text)
        mTextPaint.textSize = mTextSize.toFloat()
        mTextPaint.color = mTextColor
    }
}
