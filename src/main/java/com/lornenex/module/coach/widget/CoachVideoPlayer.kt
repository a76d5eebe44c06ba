/*
 * JzvdStd player that inflates its own layout resource through getLayoutId, with constructors for
 * creation in code and from XML.
 */
package com.lornenex.module.coach.widget

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd
import com.lornenex.sporteducation.R

class CoachVideoPlayer : JzvdStd {
    constructor(context: Context) : super(context){

    }
    override fun getLayoutId(): Int {
        return R.layout.coach_my_jz_layout_std
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

    }

}
