/*
 * Shows a horizontal banner pager of top adverts. adList is the list the pager adapter was built
 * with in onRootViewCreate. Each bind replaces the list's contents in place and then calls
 * viewPager.refresh(). The pager therefore shows whatever the list holds, so onRootViewCreate must
 * run before the first bind.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationTopBannerBean
import com.tmall.ultraviewpager.UltraViewPager
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.zy.libs.recycler_view.AbsViewHolder

//顶部的 banner
class SelfConsulationTopBanner : AbsViewHolder<View, SelfConsulationTopBannerBean>() {

    /**
     * Owned by this holder and shared by reference with pagerAdapter; it is never reassigned.
     */
    private val adList = ArrayList<AdBean>()
    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationTopBannerBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        val adData = entity.ad_top_data
        val listEmpty = ListUtils.isListEmpty(adData)
        // With no adverts, one blank AdBean is used so the pager still has a single page.
        if (listEmpty) {
            adList.clear()
            adList.add(AdBean())
            viewPager.refresh()
        } else {
            adList.clear()
            adList.addAll(adData!!)
            viewPager.refresh()
        }

    }

    override fun getRootView(): Any {
        return R.layout.item_self_consulation_top_banner_holder
    }

    private lateinit var pagerAdapter: CourseFragmentPagerAdapter
    private lateinit var viewPager: UltraViewPager
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        viewPager = rootView.findViewById(R.id.view_pager)
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pagerAdapter = CourseFragmentPagerAdapter(adList)
        viewPager.setAdapter(pagerAdapter)
        // The dp values are converted to pixels and then truncated. For example, at density 2.75,
        // 4dp gives 11px and 10dp gives 27.5, which becomes 27px.
        val pointSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, viewPager.resources.displayMetrics
        ).toInt()
        val bottomSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, viewPager.resources.displayMetrics
        ).toInt()
        val rightSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, viewPager.resources.displayMetrics
        ).toInt()
        // The indicator dots use a 4dp radius and 4dp spacing. They sit in the bottom end corner,
        // 15dp from the side and 10dp from the bottom.
        viewPager.initIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(-0xff0100)
            .setNormalColor(-0x1)
            .setRadius(pointSize)
            .setIndicatorPadding(pointSize)
            .setMargin(0, 0, rightSize, bottomSize)
            .setGravity(Gravity.BOTTOM or Gravity.END)
            .build()
        viewPager.setInfiniteLoop(false)
        // Fixes the pager's width-to-height ratio at 300:44, which is about 6.8 to 1.
        viewPager.setRatio(300f / 44)
    }

}
