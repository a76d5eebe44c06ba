/*
 * Full-screen activity that hosts the HomeYXPage layout directly. The page's root view is added
 * into the frame layout, and its title bar gets a white back icon on a dark patch. The page data
 * loads last, and back closes the activity only after a one-second delay.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.yuanxiao.fragment.HomeYXPage
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivitySingViewgroupBinding

//原校全屏培训
class NewYuanxiaoFullActivity :
    BaseDataBindActivity<ActivitySingViewgroupBinding, NewNetCourseFullView, NewNetCourseFullPresenter>(),
    NewNetCourseFullView {
    override fun getIsDarkFone(): Boolean {
       return false
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_sing_viewgroup
    }

    override fun createPresenter() {
        presenter = NewNetCourseFullPresenter()
    }

    override fun initViews() {
        //原校全屏培训
        val fragmentYx = HomeYXPage(this@NewYuanxiaoFullActivity)
        binding.frameLayout.addView(fragmentYx.rootView)
        fragmentYx.yxBinding.homeYxTop.titleBar.setLeftIcon(getDrawable(com.lornenex.gdmap.R.mipmap.icon_title_back_white))
        // the white back sits on a dark see-through patch, as on a light bar or header picture it would not show
        fragmentYx.yxBinding.homeYxTop.titleBar.leftView.setBackgroundResource(com.lornenex.sporteducation.R.color._88000000)
        // The runnable runs after initViews returns, so it comes after initData and replaces any
        // listener set on leftView earlier; until one second has passed, this finish handler is
        // not attached.
        fragmentYx.yxBinding.root.postDelayed(
            {
                fragmentYx.yxBinding.homeYxTop.titleBar.leftView.isEnabled = true
                fragmentYx.yxBinding.homeYxTop.titleBar.leftView.setOnClickListener { finish() }
            },
            1000
        )
        fragmentYx.initData()
    }

}
