/*
 * Reports how far a dependency view has moved upward to a listener, both in pixels and as a
 * fraction of the dependency's height. CoordinatorLayout binds the dependency through
 * layoutDependsOn, using the id read from the layout attributes. On each move it calls
 * onDependentViewChanged, which records the height and passes the upward translation to
 * dispatchAlpha.
 */
package com.zy.libs.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lornenex.baselib.R
import com.zy.libs.impls.BehaviorChangeAlphaListener

open class BehaviorChangeAlphaByDependencyTranslationY(context: Context, attrs: AttributeSet): CoordinatorLayout.Behavior<View>(context, attrs) {

    private var listener: BehaviorChangeAlphaListener? = null
    private var dependencyHeight = 0
    private val dependencyId: Int
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZY_Behavior)
        // Falls back to -100 when the attribute is absent, so only a view with that id would
        // match.
        dependencyId = a.getResourceId(R.styleable.ZY_Behavior_beh_dependencyId, -100)
        a.recycle()
    }

    /**
     * yProgress: upward translation of the dependency, never negative
     */
    private fun dispatchAlpha(child: View, yProgress: Float) {
        val heightPix = dependencyHeight
        // Fraction of the height travelled: a height of 200 and a yProgress of 50 give 0.25, and a
        // zero height gives 0.
        var chrOffsetPercent = if(heightPix > 0) {
            (yProgress / heightPix.toFloat())
        } else 0f
        if(chrOffsetPercent < 0) chrOffsetPercent = 0f
        if(chrOffsetPercent > 1) chrOffsetPercent = 1f
        listener?.onChangeAlpha(yProgress, chrOffsetPercent, heightPix)
    }

    fun setListener(listener: BehaviorChangeAlphaListener) {
        this.listener = listener
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == dependencyId
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        dependencyHeight = dependency.measuredHeight
        var chrOffset = -dependency.translationY
        if(chrOffset < 0) chrOffset = 0f
        dispatchAlpha(child, chrOffset)
        return true
    }
}
