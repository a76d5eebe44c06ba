package com.lornenex.module.coach.widget

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The player of the splash screen's video ad (activity_splash, id video1).
 */
class JzVideo : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
