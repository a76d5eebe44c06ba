/*
 * Lays out exactly two children side by side. onMeasure gives the first child half the available
 * width and no height limit, then forces the second child to the first child's exact width and
 * height, so the two cards match. onLayout then places them left to right from the top-left corner
 * using those measured sizes.
 */
package com.lornenex.sporteducation.coach.admission_ticket

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class CustomExamInfoCardContainer(context: Context, attributeSet: AttributeSet):ViewGroup(context,attributeSet) {

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var addV = 0;
        for (i in 0 until childCount){
            val v = getChildAt(i)
            v.layout(addV,0,v.measuredWidth+addV,v.measuredHeight)
            addV+=v.measuredWidth
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heighSize = MeasureSpec.getSize(heightMeasureSpec)
        // Measuring throws unless exactly two children are present.
        if (childCount!=2)
            throw Exception("view数量不是2")
        val v0 = getChildAt(0)
        val v1 = getChildAt(1)
        val widthMode = MeasureSpec.EXACTLY
        val width = MeasureSpec.makeMeasureSpec(widthSize/2,widthMode)
        val heightMode = MeasureSpec.UNSPECIFIED
        val height = MeasureSpec.makeMeasureSpec(2048,heightMode)
        // The first child is measured first, at half the width and unconstrained in height, because
        // the second child's size depends on its result.
        measureChild(v0,width,height)
        val v0Width = v0.measuredWidth
        val v0Height = v0.measuredHeight
        //第二个子View按第一个子View的宽高测量
        measureChild(v1, MeasureSpec.makeMeasureSpec(v0Width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(v0Height,MeasureSpec.EXACTLY))

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(v0Width*2,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(v0Height,MeasureSpec.UNSPECIFIED))
    }
}
