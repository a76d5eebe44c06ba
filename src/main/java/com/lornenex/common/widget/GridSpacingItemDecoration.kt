/*
 * Adds spacing around grid items in a RecyclerView driven by GridLayoutManager. Each item's column
 * decides how the spacing is split between its left and right offsets, so every column loses the
 * same total width; includeEdge chooses whether the outer edges also get spacing.
 */
package com.lornenex.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = true,
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.layoutManager
        // Any other layout manager makes this throw IllegalStateException.
        check(layoutManager is GridLayoutManager) {
            "GridSpacingItemDecoration can only be used with GridLayoutManager"
        }
        val position = parent.getChildAdapterPosition(view)

        // An item with no adapter position, such as one being removed, gets no offsets.
        if (position != RecyclerView.NO_POSITION) {
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)

            // An item that spans the full row gets spacing on all four sides.
            if (spanSize == spanCount) { // 如果 spanSize 与 spanCount 相等，则为头部等不需要处理的项
                outRect.set(spacing, spacing, spacing, spacing)
            } else {
                // 根据 spanIndex 设置网格项之间的间距
                val column = spanIndex % spanCount // 列索引
                if (includeEdge) {
                    // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left
                    // offsets of 30, 20 and 10 and right offsets of 10, 20 and 30, so each column
                    // gives up 40 px.
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = (column + 1) * spacing / spanCount
                    // Comparing position with spanCount marks the first row only while every
                    // earlier item takes a single span.
                    if (position < spanCount) { // top edge
                        outRect.top = spacing
                    }
                    outRect.bottom = spacing // item bottom
                } else {
                    outRect.left = column * spacing / spanCount
                    outRect.right = spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) {
                        outRect.top = spacing
                    }
                }
            }
        }
    }
}
