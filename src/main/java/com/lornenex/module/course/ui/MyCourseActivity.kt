/*
 * Shows two tabs, backed by PurHistoryFragment and LikeHistoryFragment, in a ViewPager, with a
 * popup window that opens from the header. onCreate runs initView before initListener, so the tab
 * layout is bound to its pager before the tab listener is attached. Both resize loops make the
 * selected tab title larger than the others. The popup's CallBack closes this screen when its
 * my-course option is picked. The intent's "flag" extra decides whether the header that opens the
 * popup can be tapped.
 */
package com.lornenex.module.course.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.module.course.dialog.MyCourseCenterChangePopupWindow
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_my_course.*

class MyCourseActivity : BaseActivity() {


    // Kept in the same order as tabTitles, because setViewPager pairs titles and fragments by
    // index and the resize loops reach title views through tabTitles indices.
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    private val tabTitles: Array<String> = arrayOf("购买记录","我的收藏")

    // Created on first use, which happens inside initListener.
    private val popWindow by lazy {
        MyCourseCenterChangePopupWindow(this)
    }

    private fun initListener() {
        iv_finish.setOnClickListener {
            popWindow.updateTabColors(0)
            finish()
            overridePendingTransition(
                com.lornenex.scanner.R.anim.activity_anim_in_left,
                com.lornenex.scanner.R.anim.activity_anim_out_right
            )

        }
        ll_course_center.setOnClickListener {
            // The arrow icon follows the popup state: the top icon while it is open and the bottom
            // icon after it closes. The dismiss listener below also resets the icon when the popup
            // closes without a header tap.
            if (!popWindow.isShowing) {
                iv_is_openicon.setImageResource(R.drawable.icon_detail_data_top)
                popWindow.toggleAsDropDown(ll_course_center)
            } else {
                iv_is_openicon.setImageResource(R.drawable.icon_detail_data_bottom)
                popWindow.dismissIfShowing()
            }
        }
        popWindow.setOnDismissListener {
            iv_is_openicon.setImageResource(R.drawable.icon_detail_data_bottom)
        }
        popWindow.updateTabColors(1)

        popWindow.setCallBack(object :MyCourseCenterChangePopupWindow.CallBack{
            override fun onMyCourseSelected() {
                popWindow.updateTabColors(0)
                finish()
                overridePendingTransition(
                    com.lornenex.scanner.R.anim.activity_anim_in_left,
                    com.lornenex.scanner.R.anim.activity_anim_out_right
                )
            }
            override fun onCourseCenterSelected() {
            }
        })
        tb_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                // Every title is resized on each selection, not just the old and new ones. For
                // example, selecting position 1 sets title 1 to sp_16 and title 0 to sp_15.
                for (i in tabTitles.indices) {
                    when (position == i) {
                        true -> {
                            tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                        }
                        else -> {
                            tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                        }
                    }
                }
            }

        })

        //flag 为 "0" 时不可切换
        val flag = intent?.getStringExtra("flag")
        // With no "flag" extra, the header keeps whatever the layout defines. Any value other than
        // "0" shows the arrow and turns taps back on.
        if (flag != null) {
            when(flag){
                "0"->{
                    iv_is_openicon.visibility = View.GONE
                    // This must come after setOnClickListener, because setting a click listener
                    // marks the view clickable again.
                    ll_course_center.isClickable = false
                }
                else->{
                    iv_is_openicon.visibility = View.VISIBLE
                    ll_course_center.isClickable = true
                }
            }
        }

    }

    private fun initView() {
        fragmentList.add(PurHistoryFragment())
        fragmentList.add(LikeHistoryFragment())

        tb_layout.setViewPager(vp_page, tabTitles, this, fragmentList)

        // Matches the starting state, where tab 0 is selected after binding.
        for (i in tabTitles.indices) {
            when(i==0){
                true->{
                    tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                }
                else->{
                    tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                }
            }
        }

    }

    private fun setTabTextSize(view: TextView, size: Int) {
        // getDimensionPixelSize has already converted the dimen to pixels, so the size is applied
        // in PX units to avoid scaling it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(size).toFloat())
    }

    override fun getLayoutResId() = R.layout.activity_my_course

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noStatusImmersionBar(false, false)
        initView()
        initListener()
    }

}
