/*
 * Open subclass of JzvdStd that adds no behavior of its own and passes both view constructors
 * straight to it.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.custom_view

import android.content.Context
import android.util.AttributeSet

import cn.jzvd.JzvdStd

open class MyVideoPlayer : JzvdStd{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
