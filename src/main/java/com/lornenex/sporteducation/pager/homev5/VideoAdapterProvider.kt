/*
 * Function object that creates a CoachJiaZhanghuiDataBindingAdapter over an empty list, calls
 * setMode(1), applies a two-column StaggeredGridLayoutHelper and returns it cast back to that
 * adapter type.
 */
package com.lornenex.sporteducation.pager.homev5

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiDataBindingAdapter

internal object VideoAdapterProvider : () -> CoachJiaZhanghuiDataBindingAdapter {
    override fun invoke(): CoachJiaZhanghuiDataBindingAdapter {
        return CoachJiaZhanghuiDataBindingAdapter(ArrayList()).apply {
            setMode(1)
        }.changeLayoutHelper(StaggeredGridLayoutHelper(2)) as CoachJiaZhanghuiDataBindingAdapter
    }
}
