/*
 * Runs a four-tab coach exam sign-up screen in which tab titles, pager fragments and per-tab share
 * data are matched by list index, so tabEntities, fragments and event positions must stay in the
 * same order. Two EventBus subscriptions feed it: CoachEventBus fills the header (top ad and
 * exam-note link), and CoachShareChangeEventBus records share data per tab, which the title-bar
 * share button reads. Events arrive only between registerEventBus in onCreate and
 * unregisterEventBus in onDestroy. setExamUrl pushes a URL into the web page at index 2, so it is
 * only usable after onCreate has filled the fragment list.
 */
package com.lornenex.sporteducation.coach.signup.activitys

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.module.coach.view.WebFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.ad.AdLayoutContainer
import com.lornenex.sporteducation.beans.FocusLinkBean
import com.lornenex.sporteducation.coach.signup.fragments.CoachBaomingListFragment
import com.lornenex.sporteducation.coach.signup.fragments.CoachCourseListFragment
import com.lornenex.sporteducation.coach.signup.fragments.ZhuanTiFragment
import com.lornenex.sporteducation.eventbuss.CoachEventBus
import com.lornenex.sporteducation.eventbuss.CoachShareChangeEventBus
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.CustomTabEntityImpl
import com.zy.libs.viewpager.NotScrollViewPager
import com.zy.libs.viewpager.OnPageChangeListenerImpl
import com.zy.libs.viewpager.OnTabSelectListenerImpl
import com.zy.libs.viewpager.ViewPagerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 教练员报名
 * */
class CoachSignUpActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {
    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_signup

    /**
     * These views are bound in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var container_ad_top: AdLayoutContainer
    lateinit var view_exam_note: TextView
    lateinit var tab_layout: CommonTabLayout
    lateinit var view_pager: NotScrollViewPager

    /**
     * Last header event received; while it is null, updateHeader does nothing.
     */
    private var coachEventBus: CoachEventBus? = null
    private var examUrl: String? = null

    /**
     * The same CurPosition instance is handed to both the page-change listener and the tab-select
     * listener, so the pager and tabs share one notion of the current index.
     */
    private val curPosition = CurPosition()
    private val fragments = mutableListOf<Fragment>()
    /**
     * The index of each title is the key shared with fragments and with event.position, e.g.
     * position 1 means "专项标准".
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
            CustomTabEntityImpl("考试报名"),
            CustomTabEntityImpl("专项标准"),
            CustomTabEntityImpl("考试说明"),
            CustomTabEntityImpl("考试大纲")
    )
    /**
     * Built at construction from the still-empty fragments list; onCreate fills that list before
     * attaching this adapter.
     */
    private val pagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)

    override fun initViews() {
        setTitleBottomLineVisiable(View.GONE)
        setTitleLeftImg(R.mipmap.icon_title_back_white)
        setTitleRightImg(R.mipmap.icon_title_share_white)

        initGoBack()
    }

    /**
     * Each part is applied only when present, so an event without ad or link leaves the previous
     * header content in place.
     */
    fun updateHeader() {
        if (null == coachEventBus) return

        coachEventBus?.adTop?.also {
            container_ad_top.setAdSourse(listOf(it))
        }
        coachEventBus?.focusLinkBean?.also { focusLinkBean ->
            view_exam_note.text = focusLinkBean.key_name
            view_exam_note.setOnClickListener {
                openFocusLink(focusLinkBean, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoachEventBus(event: CoachEventBus) {
        coachEventBus = event
        updateHeader()
    }

    /**
     * A later share event for the same position replaces the earlier one.
     */
    private val shareBeanByTab = mutableMapOf<CustomTabEntity, CoachShareChangeEventBus>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoachShareChangeEventBus(event: CoachShareChangeEventBus) {
        // event.position outside 0..3 throws IndexOutOfBoundsException here.
        shareBeanByTab[tabEntities[event.position]] = event
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus(this)

        container_ad_top = findViewById(R.id.container_ad_top)
        view_exam_note = findViewById(R.id.view_exam_note)
        tab_layout = findViewById(R.id.tab_layout)
        view_pager = findViewById(R.id.view_pager)

        view_pager.addOnPageChangeListener(OnPageChangeListenerImpl(curPosition, tab_layout))
        view_pager.setScrollable(true)

        // The order must match tabEntities. Only the WebFragment at index 2 gets no position,
        // and setExamUrl depends on its index.
        fragments.add(CoachBaomingListFragment().setPosition(0))
        fragments.add(ZhuanTiFragment().setTabIndex(1))
        fragments.add(WebFragment())
        fragments.add(CoachCourseListFragment().withPosition(3))

        tab_layout.setOnTabSelectListener(OnTabSelectListenerImpl(curPosition, view_pager))
        view_pager.adapter = pagerAdapter
        tab_layout.setTabData(tabEntities)
        tab_layout.currentTab = 0

        // Share button uses the share data reported for the first tab
        enableRightImg {
            // Until an event for position 0 has arrived, tapping share does nothing.
            val shareBean = shareBeanByTab[tabEntities[0]]?.shareBean
            if (null != shareBean) {
                ShareUtils.showShareDialog(this@CoachSignUpActivity, shareBean)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches this activity while it is being
        // torn down.
        unregisterEventBus(this)
        super.onDestroy()
    }

    private fun openFocusLink(focusLinkBean: FocusLinkBean, view: View) {
        FocusLink.handleAction(this, focusLinkBean.action, focusLinkBean.action_id, focusLinkBean.action_text)
    }

    fun setExamUrl(it: String?) {
        this.examUrl = it
        // Before onCreate the list is empty and this index throws; if the slot is not a
        // WebFragment, the URL is stored but not loaded.
        val fragment = fragments[2]
        if (fragment is WebFragment) {
            fragment.loadUrl(examUrl)
        }
    }
}
