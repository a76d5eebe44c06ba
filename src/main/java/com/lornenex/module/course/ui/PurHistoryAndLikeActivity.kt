/*
 * Shows purchase records and favourites as two swipeable pages under a tab bar, with a back button
 * that closes the screen. onCreate fills the fragment list before it builds the views, because
 * setViewPager binds each title to the fragment at the same index. The selected tab's title is
 * drawn at the _17sp size and every other title at sp_15. A tab tap and a page swipe both rerun
 * the same resizing loop, so the sizes stay in step however the page changes.
 */
package com.lornenex.module.course.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_pur_history_and_like.*

/**
 * 购买记录收藏记录页面
 */
class PurHistoryAndLikeActivity : BaseActivity() {
    // 标题导航
    private val tabTitles = arrayOf("购买记录", "我的收藏")

    // 页面集合
    private val pageFragments = arrayListOf<Fragment>()

    override fun getLayoutResId(): Int = R.layout.activity_pur_history_and_like

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultImmersionBar()
        initData()
        initView()
    }

    // 初始化数据
    private fun initData() {
        // The order of these adds sets the page order: index 0 is purchases and index 1 is
        // favourites, matching tabTitles.
        pageFragments.add(PurHistoryFragment())
        pageFragments.add(LikeHistoryFragment())
    }

    // 初始化视图
    private fun initView() {

        tab_layout.setViewPager(vp_page, tabTitles, this, pageFragments)
        // Applies the starting sizes before any selection event fires, so tab 0, where the pager
        // opens, gets _17sp and tab 1 gets sp_15.
        for (i in tabTitles.indices) {
            if (i==0){
                val tv = tab_layout.getTitleView(i)
                setTitleTextSize(tv, R.dimen._17sp)
            }else{
                val tv = tab_layout.getTitleView(i)
                setTitleTextSize(tv, com.lornenex.gdmap.R.dimen.sp_15)
            }
        }

        // 导航点击
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                for (i in tabTitles.indices) {
                    if (i == position) { // 选中
                        val tv = tab_layout.getTitleView(i)
                        setTitleTextSize(tv, R.dimen._17sp)

                    } else { // 未选中
                        val tv = tab_layout.getTitleView(i)
                        setTitleTextSize(tv, com.lornenex.gdmap.R.dimen.sp_15)
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Pages reached by dragging do not go through onTabSelect, so this listener repeats the
        // resizing on swipes.
        vp_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                for (i in tabTitles.indices) {
                    if (i == position) { // 选中
                        val tv = tab_layout.getTitleView(i)
                        setTitleTextSize(tv, R.dimen._17sp)

                    } else { // 未选中
                        val tv = tab_layout.getTitleView(i)
                        setTitleTextSize(tv, com.lornenex.gdmap.R.dimen.sp_15)
                    }
                }
            }
        })

        iv_finish.setOnClickListener { finish() }
    }

    // getDimensionPixelSize already converts the sp resource to pixels, so the size is set in
    // COMPLEX_UNIT_PX to avoid scaling it a second time.
    private fun setTitleTextSize(tv: TextView, id: Int) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(id).toFloat())
    }

}
