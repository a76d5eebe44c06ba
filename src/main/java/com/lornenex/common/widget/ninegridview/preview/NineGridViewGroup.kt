/*
 * setAdapter creates one ImageView per picture, up to nine, picks the column count and asks for
 * layout. onMeasure then sizes the cells from the available width, and onLayout places the
 * children row by row. Nothing shows until setAdapter has run, and setSingleImageRatio takes
 * effect at the next measure. Pictures are loaded through the adapter's onDisplayImage. A tap
 * calls its onImageItemClick with the picture's index.
 */
package com.lornenex.common.widget.ninegridview.preview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.lornenex.common.widget.ninegridview.base.NineGridViewAdapter

/**
 * Up to nine pictures in a grid: one picture alone spans the width at singleImageRatio
 * (width / height); four are laid out two by two; otherwise three to a row. Tapping a picture
 * lets the adapter open the preview.
 */
class NineGridViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var singleImageRatio = 1f
    /**
     * A 4 dp gap between cells, used both across and down.
     */
    private val gridSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
    private var adapter: NineGridViewAdapter? = null
    private var columnCount = 3
    private var rowCount = 0
    private var cellWidth = 0
    private var cellHeight = 0

    fun setSingleImageRatio(ratio: Float) {
        singleImageRatio = ratio
    }

    fun setAdapter(adapter: NineGridViewAdapter) {
        this.adapter = adapter
        removeAllViews()
        // Items past the ninth are dropped. Only the tail is cut, so the index given to
        // onImageItemClick still matches the adapter's list.
        val items = adapter.imageInfo.take(MAX_COUNT)
        // One picture gives 1 column, four give 2 (two by two), and any other count gives 3.
        columnCount = when (items.size) {
            1 -> 1
            4 -> 2
            else -> 3
        }
        // Rounded-up division: 5 pictures in 3 columns give 2 rows, and 4 in 2 columns give 2
        // rows.
        rowCount = (items.size + columnCount - 1) / columnCount
        items.forEachIndexed { index, item ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setOnClickListener { adapter.onImageItemClick(context, index) }
            addView(imageView)
            adapter.onDisplayImage(context, imageView, item)
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Content width inside the padding. The height is computed below, not taken from the spec.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var height = 0
        if (childCount > 0) {
            if (childCount == 1) {
                cellWidth = width
                // A lone picture spans the full width. At ratio 2 and a 600 px width it is 300 px
                // tall.
                cellHeight = (width / singleImageRatio).toInt()
            } else {
                // Cells are a third of the width minus two gaps, even with two columns. At a 600
                // px width with 12 px gaps each cell is 192 px, so four pictures take 396 px
                // across.
                cellWidth = (width - gridSpacing * 2) / 3
                cellHeight = cellWidth
            }
            // Two rows of 192 px with one 12 px gap give 396 px plus vertical padding. An empty
            // grid measures 0 high.
            height = cellHeight * rowCount + gridSpacing * (rowCount - 1) + paddingTop + paddingBottom
            for (i in 0 until childCount) {
                getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
                )
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val row = i / columnCount
            val column = i % columnCount
            // Each child sits column*(cell+gap) from the left padding and row*(cell+gap) from the
            // top padding. columnCount comes from setAdapter, so it matches the children added
            // there.
            val left = paddingLeft + column * (cellWidth + gridSpacing)
            val top = paddingTop + row * (cellHeight + gridSpacing)
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight)
        }
    }

    companion object {
        const val MAX_COUNT = 9
    }
}
