/*
 * A FrameLayout that reserves a band on each side for a shadow and paints a rounded, filled
 * background with a shadow layer inside the remaining rect. onMeasure adds the four bands to the
 * children's size. onLayout places children inside the inset rect minus padding, using their
 * gravity and margins. onDraw paints the background before the children. Changing an offset
 * re-runs measure and layout, while the other properties only trigger a redraw.
 */
package com.lornenex.sporteducation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import com.lornenex.sporteducation.R

/**
 * ShadowView
 *
 * 一个可配置阴影效果的自定义 View。
 * 允许设置阴影偏移量（左、上、右、下）、阴影颜色、模糊半径和圆角。
 * 
 * [子元素定位] 内部的子元素将参考内容区域（内部背景边界）进行定位。
 * 通过子元素的 LayoutParams 指定的 gravity (如 CENTER_HORIZONTAL, TOP, LEFT 等)，
 * 将基于内容区域的参考框（考虑 padding 和 shadowLeft/Top 等偏移量）进行对齐。
 * 
 * 使用方法：
 *
 * Kotlin 代码：
 * ```kotlin
 * val shadowView = ShadowView(context).apply {
 *     shadowLeft = 0f   // 可分别指定四个方向的偏移量
 *     shadowTop = 0f
 *     shadowRight = 0f
 *     shadowBottom = 0f
 *     shadowColor = Color.BLACK
 *     shadowBlurRadius = 20f
 *     cornerRadius = 32f
 *     shadowBgColor = Color.WHITE
 *     
 *     addView(TextView(context).apply {
 *         text = "Content"
 *         gravity = Gravity.CENTER
 *     }, FrameLayout.LayoutParams(
 *          FrameLayout.LayoutParams.MATCH_PARENT,
 *          FrameLayout.LayoutParams.WRAP_CONTENT
 *     ).apply {
 *          gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP // 水平居中，垂直靠顶
 *     })
 * }
 * ```
 *
 * 注意：
 * - 阴影的实际绘制是基于 shadowLeft/Top 等定义好的 rect。
 * - 容器尺寸 = shadowLeft + padding + 内容 + shadowRight。
 * - 子元素定位参考的是落在 shadowLeft/Top 与这 rect 内部的区域。
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 向左扩散的阴影距离
     */
    var shadowLeft = 0f
        set(value) {
            field = value
            // The offsets feed into onMeasure, onLayout and onDraw, so a change needs a new layout
            // as well as a redraw.
            requestLayout() // 尺寸变化需要重新布局/测量
            invalidate()
        }
    
    /**
     * 向上扩散的阴影距离
     */
    var shadowTop = 0f
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    
    /**
     * 向右扩散的阴影距离
     */
    var shadowRight = 0f
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    
    /**
     * 向下扩散的阴影距离
     */
    var shadowBottom = 0f
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Color, blur radius, corner radius and background color only affect onDraw, so their setters
     * just invalidate.
     */
    var shadowColor = Color.parseColor("#1A000000")
        set(value) {
            field = value
            invalidate()
        }

    var shadowBlurRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    var shadowBgColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The paint is shared across draws. Its color and shadow layer are set again on every onDraw.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val shadowRect = RectF()

    init {
        // 开启自身绘制，使 onDraw 被调用
        setWillNotDraw(false)
        
        // 使用软件层，软件层对 setShadowLayer 的支持更稳定
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // 读取 XML 属性（数字为 R.styleable.ShadowView 中的属性下标）
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView, defStyleAttr, 0)
        
        // 四个方向的默认偏移量
        val defaultOffset = a.getDimension(7, 0f)
        
        // Each side falls back to the shared default offset when its own attribute is absent.
        // These assignments go through the setters, so they request layout during construction.
        shadowLeft = a.getDimension(6, defaultOffset)
        shadowTop = a.getDimension(9, defaultOffset)
        shadowRight = a.getDimension(8, defaultOffset)
        shadowBottom = a.getDimension(4, defaultOffset)
        
        shadowColor = a.getColor(5, Color.parseColor("#1A000000"))
        shadowBlurRadius = a.getDimension(3, 0f)
        cornerRadius = a.getDimension(1, 0f)
        shadowBgColor = a.getColor(2, Color.WHITE)

        // The TypedArray has to be recycled once all attributes are read.
        a.recycle()
    }

    // 绘制背景与阴影，onDraw 在子视图之前执行，因此位于子视图之下
    override fun onDraw(canvas: Canvas) {
        // 获取绘制区域：直接使用边框定义好的范围
        val left = shadowLeft 
        val top = shadowTop 
        // For a width of 300 with shadowLeft 10 and shadowRight 20, the rect spans x from 10 to
        // 280.
        val right = width - shadowRight 
        val bottom = height - shadowBottom 

        shadowRect.set(left, top, right, bottom)
        
        // The rect is empty when the offsets meet or exceed the view's size, and then nothing is
        // drawn.
        if (shadowRect.isEmpty) return

        // 设置画笔颜色
        shadowPaint.color = shadowBgColor
        
        // 阴影偏移由相对两侧扩散距离之差决定：
        //   dx = (shadowRight - shadowLeft) / 4
        //   dy = (shadowBottom - shadowTop) / 4
        val dx = (shadowRight - shadowLeft) / 4f // 向右扩散更多则向右偏 -> 阴影投影向右
        // With shadowLeft 0 and shadowRight 20, dx = 5, so the shadow is cast 5 px to the right.
        val dy = (shadowBottom - shadowTop) / 4f // 向下扩散更多则向下偏 -> 阴影投影向下
        
        // A radius of 0 would remove the shadow layer, so the radius is kept at least 0.1.
        shadowPaint.setShadowLayer(
            shadowBlurRadius.coerceAtLeast(0.1f),
            dx,
            dy,
            shadowColor
        )

        // 绘制圆角矩形阴影
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
    }
    
    /**
     * The frame arguments are not used. Positions come from width, height, the shadow offsets and
     * padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val parentLeft = shadowLeft
        val parentTop = shadowTop
        val parentRight = width - shadowRight
        val parentBottom = height - shadowBottom

        // toInt truncates fractional offsets. For example, shadowLeft 10.7 plus paddingLeft 8
        // gives childLeft 18.
        val childLeft = (parentLeft + paddingLeft).toInt()
        val childTop = (parentTop + paddingTop).toInt()
        val childRight = (parentRight - paddingRight).toInt()
        val childBottom = (parentBottom - paddingBottom).toInt()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // FrameLayout generates its own LayoutParams for added children, which is what
                // this cast relies on.
                val lp = child.layoutParams as LayoutParams
                
                val childW = child.measuredWidth
                val childH = child.measuredHeight

                // 父容器可用区域的宽/高
                val availableW = childRight - childLeft
                val availableH = childBottom - childTop

                // Children without a gravity are placed at the top-left of the content area.
                val effectiveGravity = if (lp.gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity
                } else {
                     Gravity.TOP or Gravity.START
                }
                
                // 计算水平偏移
                val x = when (effectiveGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    // With childLeft 18, childRight 272 and a child 100 wide without margins, x =
                    // 18 + (254 - 100) / 2 = 95.
                    Gravity.CENTER_HORIZONTAL -> childLeft + (availableW - childW) / 2 + lp.leftMargin - lp.rightMargin // 居中
                    // The mask keeps only the low horizontal bits, so END is matched through its
                    // RIGHT bits, and START ends in the left-aligned branch.
                    Gravity.END, Gravity.RIGHT -> childRight - childW - lp.rightMargin // 右对齐
                    else -> childLeft + lp.leftMargin // 默认左对齐
                }

                // 计算垂直偏移
                val y = when (effectiveGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    // Vertical placement mirrors the horizontal logic, with top and bottom margins
                    // offsetting the centered position.
                    Gravity.CENTER_VERTICAL -> childTop + (availableH - childH) / 2 + lp.topMargin - lp.bottomMargin // 居中
                    Gravity.BOTTOM -> childBottom - childH - lp.bottomMargin // 底部对齐
                    else -> childTop + lp.topMargin // 默认顶部对齐
                }

                // Children keep their measured size. Layout only chooses where they sit.
                child.layout(x, y, x + childW, y + childH)
            }
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
         // Total shadow bands are truncated to whole pixels and reserved outside the children's
         // space.
         val extraWidth = (shadowLeft + shadowRight).toInt()
         val extraHeight = (shadowTop + shadowBottom).toInt()
         
         val widthSize = MeasureSpec.getSize(widthMeasureSpec)
         val heightSize = MeasureSpec.getSize(heightMeasureSpec)
         
         val widthMode = MeasureSpec.getMode(widthMeasureSpec)
         
         // 子元素测量规则也需要相应调整
         val childWidthSpec = when (widthMode) {
            // Only the shadow bands are removed here, because measureChildWithMargins below
            // subtracts padding and margins itself. For EXACTLY 300 with bands totalling 30,
            // children get EXACTLY 270 before padding.
            MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec((widthSize - extraWidth).coerceAtLeast(0), MeasureSpec.EXACTLY)
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec((widthSize - extraWidth).coerceAtLeast(0), MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childHeightSpec = when (heightMode) {
             MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec((heightSize - extraHeight).coerceAtLeast(0), MeasureSpec.EXACTLY)
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec((heightSize - extraHeight).coerceAtLeast(0), MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }
        
        var maxChildWidth = 0
        var maxChildHeight = 0
        val count = childCount
        for (i in 0 until count) {
             val child = getChildAt(i)
             if (child.visibility != GONE) {
                 // The widest and tallest child, margins included, decide the content size, as in
                 // a FrameLayout.
                 measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0)
                 val lp = child.layoutParams as MarginLayoutParams
                 val cW = child.measuredWidth + lp.leftMargin + lp.rightMargin
                 val cH = child.measuredHeight + lp.topMargin + lp.bottomMargin
                 maxChildWidth = maxOf(maxChildWidth, cW)
                 maxChildHeight = maxOf(maxChildHeight, cH)
             }
        }
        
        // 总尺寸
         val finalWidth = maxChildWidth + extraWidth + paddingLeft + paddingRight
         // With a child 100 high, top and bottom shadows of 10 each, and padding of 8 each,
         // finalHeight = 100 + 20 + 16 = 136.
         val finalHeight = maxChildHeight + extraHeight + paddingTop + paddingBottom
         
         // resolveSize keeps the size within an EXACTLY or AT_MOST limit and uses it as is when
         // UNSPECIFIED.
         setMeasuredDimension(
             resolveSize(finalWidth, widthMeasureSpec),
             resolveSize(finalHeight, heightMeasureSpec)
        )
    }
}
