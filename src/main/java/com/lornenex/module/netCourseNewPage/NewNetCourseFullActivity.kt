package com.lornenex.module.netCourseNewPage

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.databinding.ActivitySingViewgroupBinding

class NewNetCourseFullActivity
    : BaseDataBindActivity<ActivitySingViewgroupBinding, NewNetCourseFullView, NewNetCourseFullPresenter>()
    , NewNetCourseFullView {
    override fun createPresenter() {
        presenter = NewNetCourseFullPresenter()
    }

    override fun getLayoutResId() = com.lornenex.sporteducation.R.layout.activity_sing_viewgroup
    override fun initViews() {
        // The page is built in code and its root is hosted inside this activity's frame.
        val netCoursePage = NewNetCoursePage(this)
        binding.frameLayout.addView(netCoursePage.binding.root)
        netCoursePage.binding.titleBar.setLeftIcon(getDrawable(com.lornenex.gdmap.R.mipmap.icon_title_back_white))
        // the white back sits on a dark see-through patch, as on a light bar or header picture it would not show
        netCoursePage.binding.titleBar.leftView.setBackgroundResource(com.lornenex.sporteducation.R.color._88000000)
        // The page's title-bar left view closes this activity.
        netCoursePage.binding.titleBar.leftView.setOnClickListener {
            finish()
        }
        // Called explicitly once the page is attached; it loads top data and schedules the course
        // fragment.
        netCoursePage.initData()

    }

}
