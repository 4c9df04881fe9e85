/*
 * Gives a RecyclerView grid the offsets that put gaps between its cells. A cell's column comes
 * from its adapter position, so each item counts as exactly one cell. The column decides how the
 * spacing is split between the cell's left and right offsets. Every row after the first also gets
 * the spacing above it.
 */
package com.huawei.smartcampus.hlinkapp.home.ui.adapter.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid evenly: [spacing] pixels between columns and between rows, none at
 * the outer edges, with every column the same width.
 *
 * @param spanCount the grid's number of columns
 * @param spacing the gap in pixels
 */
class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Items that the adapter no longer or not yet places have no position, so they keep the
        // zero offsets that super set.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        // Each column gives up the same total width: with 3 columns and 15px, the left offsets are
        // 0, 5 and 10 and the right offsets 10, 5 and 0.
        outRect.left = column * spacing / spanCount
        // The right offset of column c and the left offset of column c+1 both use (c + 1) *
        // spacing / spanCount, which cancels out, so neighbouring cells are always exactly spacing
        // apart.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
