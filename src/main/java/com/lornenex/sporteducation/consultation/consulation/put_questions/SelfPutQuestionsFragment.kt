/*
 * Hosts an advertisement banner above a two-tab pager of question areas, both driven by an
 * activity-scoped ConsulationViewModel. initViews reads the consultType argument, registers for
 * events, builds the empty banner, then observes the ads and promptShown LiveData. Ads refill the
 * list the banner adapter holds. The tabs are built only once promptShown becomes true, which a
 * sticky LoginStateChange with loggedIn set triggers.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions

import androidx.fragment.app.FragmentActivity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.put_questions.common_area.QuestionCommonAreaFragment
import com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area.QuestionExpertAreaFragment
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.signup.adapter.SignupMainVpAdapter
import com.tmall.ultraviewpager.UltraViewPager
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_self_questions.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfPutQuestionsFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>() {
    override fun createPresenter() {}
    override fun getLayoutResId(): Int = R.layout.fragment_self_questions

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance; the
     * cast requires the host to be a FragmentActivity.
     */
    private val viewModel: ConsulationViewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(ConsulationViewModel::class.java)
    }

    private lateinit var view_pager: UltraViewPager
    private lateinit var pagerAdapter: CourseFragmentPagerAdapter
    /**
     * The same list instance is handed to pagerAdapter, so updateBanner edits it in place rather
     * than replacing it.
     */
    private val adBeans = arrayListOf<AdBean>()
    private var consultType: String = ""

    override fun initViews() {
        consultType = arguments?.getString("consultType", "") ?: ""
        // Registering before the observers lets a sticky login event flip promptShown first;
        // observing then still delivers the current value.
        registerEventBus()
        initBannerPager()
        viewModel.ads.observe(this, Observer {
            updateBanner(it)
        })
        viewModel.promptShown.observe(this, Observer {
            handleLoginState(it)
        })
    }

    /**
     * Runs on every true promptShown delivery and installs a fresh adapter each time.
     */
    private fun setupPagerAndTabs() {
        val fragmentList = arrayListOf<Fragment>()
        val titles = arrayListOf<String?>()
        val array = resources.getStringArray(R.array.put_question_titles)
        titles.addAll(array)
        // Fragment order must match the order of entries in put_question_titles, since titles and
        // pages are paired by index.
        fragmentList.add(QuestionCommonAreaFragment.newInstance(consultType))
        fragmentList.add(QuestionExpertAreaFragment.newInstance(consultType))
        vp_put_questions?.apply {
            adapter = SignupMainVpAdapter(childFragmentManager, fragmentList, titles)
            // A limit of 2 keeps both pages alive when switching tabs.
            offscreenPageLimit = 2
        }
        tab_layout_title?.apply {
            vp_put_questions?.let { setViewPager(it) }
            currentTab = 0
        }
    }

    /**
     * 设置广告
     */
    private fun initBannerPager() {
        view_pager = rootView.findViewById<UltraViewPager>(R.id.view_pager).apply {
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            pagerAdapter = CourseFragmentPagerAdapter(adBeans)
            adapter = pagerAdapter

            // Converts dp to pixels for the current density; at density 2.0, 4dp gives 8px, 10dp
            // gives 20px and 15dp gives 30px.
            val selectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
            val y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
            val x = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()

            initIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.GREEN)
                .setNormalColor(Color.WHITE)
                .setRadius(selectedSize)
                .setIndicatorPadding(selectedSize)
                .setMargin(0, 0, x, y)
                .setGravity(Gravity.END or Gravity.BOTTOM)
                .build()
            setInfiniteLoop(false)
            setRatio(6.818182f)
        }
    }

    private fun updateBanner(adBeans: List<AdBean>?) {
        // A null or empty list returns early, leaving the container's visibility and the current
        // banners untouched.
        if (ListUtils.isListEmpty(adBeans)) {
            return
        }
        fl_banner_container.visibility = View.VISIBLE
        this.adBeans.clear()
        this.adBeans.addAll(adBeans!!)
        // refresh makes the pager re-read the mutated adBeans list.
        view_pager.refresh()
    }

    private fun handleLoginState(isLogin: Boolean?) {
        // A null value is treated the same as false.
        if (isLogin != true) {
            return
        }
        setupPagerAndTabs()
    }

    /**
     * Sticky, so the last posted LoginStateChange is delivered right after registration as well as
     * for later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginStateChange(loginStateChange: LoginStateChange) {
        if (!loginStateChange.loggedIn) {
            return
        }
        // Only an explicit false is switched; a null value is left as it is, so the tabs are not
        // built from this event.
        if (viewModel.promptShown.value == false) {
            viewModel.promptShown.value = true
        }
    }

    companion object {
        fun newInstance(consultType: String): SelfPutQuestionsFragment =
            SelfPutQuestionsFragment().apply {
                // The "consultType" key must match the key initViews reads back.
                arguments = Bundle().apply {
                    putString("consultType", consultType)
                }
            }
    }
}
