/*
 * Draws a four-axis diamond chart. onDraw finds the view's centre, and drawGrid draws concentric
 * diamonds 22 px apart, labels each axis and returns the outermost radius. drawPolygon then fills
 * a translucent diamond whose corners are each value scaled against max. Entries of nums map by
 * index to left, top, right and bottom, and setData rotates its input into that order.
 */
package com.lornenex.module.coach.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CoachNumberChart : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * drawPolygon scales by maxWidth / max, so a num equal to max lands on the outermost grid
     * ring.
     */
    var max = 0f
    var nums = mutableListOf(
        ChartItem("互动", 0f),
        ChartItem("耐心", 0f),
        ChartItem("责任", 0f),
        ChartItem("教学", 0f)
    )

    val linePaint by lazy {
        Paint().apply { color = Color.BLACK }
    }

    val textPaint by lazy {
        Paint().apply { color = Color.parseColor("#808080"); textSize = spToPx(10F).toFloat() }
    }

    val numsPaint by lazy {
        // An alpha of 100 out of 255 keeps the grid lines visible beneath the filled polygon.
        Paint().apply { color = Color.parseColor("#FF8181"); alpha = 100 }
    }

    var defw = 200
    var defh = 200

    fun drawGrid(canvas: Canvas, cPointY: Float, cPointX: Float): Int {
        val textSize = textPaint.textSize
        //每一个格子的大小为22，包括菱形的r和分割的r
        val step = 22f
        //首先设置菱形的上下左右的顶点
        var pointTop = cPointY - step
        var pointLeft = cPointX - step
        var pointRight = cPointX + step
        var pointBottom = cPointY + step
        //绘制（控件的大小不一样就不一样）
        val cycO = (cPointX / step).toInt() - 3
        val maxWidth = cycO * 22
        for (o in 0 until cycO) {
            canvas?.run {
                drawLine(cPointX, pointTop, pointLeft, cPointY, linePaint)
                drawLine(pointLeft, cPointY, cPointX, pointBottom, linePaint)
                drawLine(cPointX, pointBottom, pointRight, cPointY, linePaint)
                drawLine(pointRight, cPointY, cPointX, pointTop, linePaint)
            }
            pointTop -= step
            pointLeft -= step
            pointRight += step
            pointBottom += step
        }
        // After the loop each corner point sits one step beyond the outermost ring, so the titles
        // fall outside the grid; indices past 3 draw nothing.
        nums.forEachIndexed { index, chartItem ->
            when (index) {
                0 -> canvas.drawText(
                    chartItem.title,
                    pointLeft - textSize - step,
                    cPointY + 11,
                    textPaint
                )
                1 -> canvas.drawText(chartItem.title, cPointX - textSize, pointTop, textPaint)
                2 -> canvas.drawText(
                    chartItem.title,
                    pointRight - textSize + step,
                    cPointY + 11,
                    textPaint
                )
                3 -> canvas.drawText(
                    chartItem.title,
                    cPointX - textSize,
                    pointBottom + step,
                    textPaint
                )
                else -> {}
            }
        }
        return maxWidth
    }

    fun drawPolygon(canvas: Canvas, cPointY: Float, cPointX: Float, maxWidth: Int) {
        val step = maxWidth / max
        val path = Path()
        var pointTop = 0F
        var pointLeft  = 0F
        var pointRight = 0F
        var pointBottom = 0F
        // Only indices 0 to 3 set a corner; with fewer than four items, the missing corners stay
        // at 0F, the view's top or left edge.
        for (i in nums.indices) {
            val num=nums[i]
            // With maxWidth 132, max 10 and num 5, temp is 66, halfway out to the outermost ring.
            val temp=num.num*step
            when(i){
                0-> {
                    pointLeft = cPointX - temp
                }
                1->{
                    pointTop = cPointY - temp
                }
                2->{
                    pointRight = cPointX + temp
                }
                3->{
                    pointBottom = cPointY + temp
                }
            }
        }
        path.moveTo(pointLeft,cPointY)
        path.lineTo(cPointX,pointTop)
        path.lineTo(pointRight,cPointY)
        path.lineTo(cPointX,pointBottom)
        path.lineTo(pointLeft,cPointY)
        canvas.drawPath(path, numsPaint)
    }

    fun spToPx(spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 sp at scaledDensity 2.0
        // gives 20.5, which truncates to 20.
        return (spValue * fontScale + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = this.bottom - this.top
        val width = this.right - this.left
        val cPointY = height / 2.0f
        val cPointX = width / 2.0f
        val maxWidth = drawGrid(canvas, cPointY, cPointX)
        // maxOf throws on an empty list; the polygon is skipped when the largest value is 0, as
        // with the default data.
        val allMax=nums.maxOf { it.num }
        if(allMax != 0f){
            drawPolygon(canvas, cPointY, cPointX, maxWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super has already set the measured size; this only records exact sizes in defw and defh.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            defw = MeasureSpec.getSize(widthMeasureSpec)
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            defh = MeasureSpec.getSize(heightMeasureSpec)
        }
    }

    /**
     * Mutates the caller's list, moving the last element to the front. For example, [A, B, C, D]
     * becomes [D, A, B, C], which puts D on the left and A on top. An empty list throws
     * IndexOutOfBoundsException.
     */
    fun setData(nums:MutableList<ChartItem>){
        this.nums.clear()
        nums.add(0,nums[nums.size-1])
        nums.removeAt(nums.size-1)
        this.nums.addAll(nums)
    }

}
