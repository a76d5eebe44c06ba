/*
 * Page-change listener bound to a CurPosition and a CommonTabLayout; its onPageSelected only calls
 * the parent version and adds no behaviour of its own.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.flyco.tablayout.CommonTabLayout
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.OnPageChangeListenerImpl

class TabPageChangeListener(position: CurPosition, layout: CommonTabLayout) :OnPageChangeListenerImpl(position, layout){
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

    }
}
