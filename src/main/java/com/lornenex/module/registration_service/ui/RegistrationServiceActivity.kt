/*
 * Hosts four registration-service pages in a ViewPager bound to a tab strip and keeps navStatus
 * equal to the selected page index as a string. initViews reads the launch extras, builds the
 * tabs, installs the listeners, then asks the presenter for share info with the dialog flag off.
 * The right title-bar button sets shareRequested and repeats the request with the current
 * navStatus. showShareInfo sets the title from the response and opens the share dialog once
 * shareRequested is set. The tab and page listeners both size the selected title to sp_16 and the
 * rest to sp_15.
 */
@file:JvmMultifileClass
@file:JvmName("RegistrationServiceActivityKt")

package com.lornenex.module.registration_service.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.gdmap.R
import com.lornenex.module.registration_service.model.RegisServiceShareRsp
import com.lornenex.module.registration_service.presenter.RegistrationServicePresenter
import com.lornenex.module.registration_service.ui.fragment.CoachFragment
import com.lornenex.module.registration_service.ui.fragment.GradeEvaluationFragment
import com.lornenex.module.registration_service.ui.fragment.MatchFragment
import com.lornenex.module.registration_service.ui.fragment.WinterAndSummerCampFragment
import com.lornenex.module.registration_service.view.RegistrationServiceView
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_registration_service.*

class RegistrationServiceActivity:
    RootActivity<RegistrationServiceView, RegistrationServicePresenter>(),
    RegistrationServiceView,
    AndroidExtensions by AndroidExtensionsImpl() {
    // 是否请求了分享数据
    private var shareRequested = false
    
    // 导航状态：0=教练培训，1=赛事活动，2=等级测评，3=青少训练营
    private var navStatus: String = "0"
    
    // Fragment 列表
    private val fragments = ArrayList<Fragment>()

    // Tab 标题
    private val tabTitles = arrayOf(
        "教练培训",
        "赛事活动",
        "等级测评",
        "青少训练营"
    )
    override fun createPresenter() {
        // initViews and the title-bar listener both call through this presenter.
        presenter = RegistrationServicePresenter()
    }
    override fun getLayoutResId(): Int {
        // The layout comes from the sporteducation R class, while the tab dimens below come from
        // the gdmap R class.
        return com.lornenex.sporteducation.R.layout.activity_registration_service
    }
    override fun initViews() {
        // 从 Intent 中获取导航状态
        if (intent.hasExtra("nav_status")) {
            // If the extra is present but null, navStatus becomes empty; that matches no tab and
            // is sent as-is in the request.
            navStatus = intent.getStringExtra("nav_status") ?: ""
        }
        
        defaultImmersionBar()
        // setupTabsAndPager may overwrite navStatus from the index extra, so the request below
        // sends the tab actually shown.
        setupTabsAndPager()
        initListener()
        
        val requestBody = mutableMapOf<String, String>()
        requestBody["nav_status"] = navStatus
        // With false, the response only updates the title, unless shareRequested is already true
        // by the time it arrives.
        presenter.getRegisServiceShare(requestBody, false)
    }
private fun setupTabsAndPager() {
    // 添加 Fragment（直接使用 companion object 的方法创建实例）
    fragments.add(CoachFragment.newInstance())
    fragments.add(MatchFragment.newInstance())
    fragments.add(GradeEvaluationFragment.newInstance())
    fragments.add(WinterAndSummerCampFragment.newInstance())

    // 绑定 ViewPager 与 Tab
    tabOrder.setViewPager(vpOrder, tabTitles, this, fragments)
    // 设置默认Tab
    if (navStatus == "2") {
        // Only "2" preselects a tab here; any other nav_status leaves the default tab unless an
        // index extra is given.
        tabOrder.currentTab = 2
    }
    // 如果有传入index，切换到指定Tab
    if (intent.hasExtra("index")) {
        // A missing or non-numeric index falls back to 0; for example, "3" selects the camp tab,
        // and navStatus becomes "3" when read back from currentTab.
        val index = intent.getStringExtra("index")?.toIntOrNull() ?: 0
        tabOrder.currentTab = index
        navStatus = tabOrder.currentTab.toString()
    }
    // 初始化Tab字体大小
    tabTitles.forEachIndexed { index, _ ->
        if (index == tabOrder.currentTab) {
            // The listeners are installed later, so this pass sets the title sizes for the
            // initially selected tab.
            tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_16) }
        } else {
            tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_15) }
        }
    }
}
private fun setTabTextSize(view: TextView, dimenResId: Int) {
    // The size is resolved to whole pixels and applied in PX units, so no second density scaling
    // happens.
    val px = resources.getDimensionPixelSize(dimenResId)
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
}
    private fun initListener() {
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }
            override fun onTitleClick(v: View?) {
            }
            override fun onRightClick(v: View?) {
                // The flag is never cleared, so every later share response also opens the dialog.
                shareRequested = true
                val requestBody = mutableMapOf<String, String>()
                requestBody["nav_status"] = navStatus
                presenter.getRegisServiceShare(requestBody, true)
            }
        })
        tabOrder.setOnTabSelectListener(
            object: OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Keeps navStatus as "0".."3" for the next share request.
                    navStatus = position.toString()
                    // 根据位置设置Tab的字体大小
                    tabTitles.forEachIndexed { index, _ ->
                        if (position == index) {
                            tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_16) }
                        } else {
                            tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_15) }
                        }
                    }
                }
                override fun onTabReselect(position: Int) {
                }
            })
        // 添加ViewPager页面改变监听器，用于同步Tab字体大小
        vpOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping the pager updates navStatus and the title sizes here as well.
                navStatus = position.toString()
                // 根据位置设置Tab的字体大小
                tabTitles.forEachIndexed { index, _ ->
                    if (position == index) {
                        tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_16) }
                    } else {
                        tabOrder.getTitleView(index)?.let { setTabTextSize(it, R.dimen.sp_15) }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
    /**
     *   显示分享信息
     */
    override fun showShareInfo(rsp: RegisServiceShareRsp) {
        super.showShareInfo(rsp)
        // A null title clears the title bar text.
        titleBar.title = rsp.title ?:  ""
        // 如果请求了分享，显示分享对话框
        if (shareRequested) {
            // Without share_data, no dialog opens even when sharing was requested.
            rsp.share_data?.let { shareData ->
                ShareUtils.showShareDialog(this, shareData)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Analytics pause and resume calls are paired with the activity lifecycle.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

}
