/*
 * Hosts a two-tab question area with an advertising banner above it. initViews reads the consult
 * type argument, builds the banner pager, starts observing ads on the activity-scoped
 * ConsulationViewModel, and then creates the tab pages. The common-area tab created here publishes
 * ad data into that same view model, so the banner is filled by its child fragment rather than by
 * this class. Banner items live in adList, which the pager adapter holds, so an update replaces
 * the list's contents and asks the pager to refresh.
 */
package com.lornenex.sporteducation.consultation.consulation.answers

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
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.answers.common_area.AnswerCommonAreaFragment
import com.lornenex.sporteducation.consultation.consulation.answers.expert_area.AnswerExpertAreaFragment
import com.lornenex.sporteducation.signup.adapter.SignupMainVpAdapter
import com.tmall.ultraviewpager.UltraViewPager
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_expert_answers.*

private const val CONSULT_TYPE = "consultType"

class ExpertAnswersFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>() {

    companion object {
        /**
         * Stores the consult type in the arguments bundle under CONSULT_TYPE, where initViews
         * reads it back.
         */
        fun newInstance(consultType: String): ExpertAnswersFragment {
            val fragment = ExpertAnswersFragment()
            val args = Bundle()
            args.putString(CONSULT_TYPE, consultType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity rather than this fragment, so this fragment and its child tab
     * fragments share one ConsulationViewModel instance; the cast fails if the host is not a
     * FragmentActivity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity)[ConsulationViewModel::class.java]
    }
    /**
     * Backing list shared with pagerAdapter; updateBanner changes it in place, so the adapter sees
     * new items without being recreated.
     */
    private val adList = ArrayList<AdBean>()
    private lateinit var viewPager: UltraViewPager
    private var pagerAdapter: CourseFragmentPagerAdapter? = null
    private var consultType = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_expert_answers
    }

    override fun initViews() {
        // Missing arguments and a missing key both end up as an empty string.
        consultType = arguments?.getString(CONSULT_TYPE, "") ?: ""
        // Must run before the observer is attached, because updateBanner reads the lateinit
        // viewPager that initBannerPager assigns.
        initBannerPager()
        viewModel.ads.observe(this, Observer {
            updateBanner(it)
        })
        setupTabs()
    }

    override fun createPresenter() {

    }

    private fun setupTabs() {
        val fragments = ArrayList<Fragment>()
        // Titles are passed alongside the fragment list, so their order in the string array lines
        // up with the common-area then expert-area order below.
        val titles = ArrayList<String>().also {
            it.addAll(resources.getStringArray(R.array.put_question_titles))
        }
        fragments.add(
            AnswerCommonAreaFragment.newInstance(consultType)
        )
        fragments.add(
            AnswerExpertAreaFragment.newInstance(consultType)
        )
        vp_expert_answers?.apply {
            adapter = SignupMainVpAdapter(
                childFragmentManager,
                fragments,
                titles
            )
            // With two pages, a limit of 2 keeps both tab pages attached while the user switches
            // between them.
            offscreenPageLimit = 2
        }
        tab_layout_title?.apply {
            // The synthetic view references are nullable, so the tab strip is bound only when the
            // pager view exists.
            vp_expert_answers?.let { setViewPager(it) }
            currentTab = 0
        }
    }

    private fun initBannerPager() {
        // This local val shadows the field and is stored into it only at the end, after
        // configuration.
        val viewPager: UltraViewPager = rootView.findViewById(R.id.view_pager)
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pagerAdapter = CourseFragmentPagerAdapter(adList)
        viewPager.adapter = pagerAdapter
        //内置indicator初始化
        val d4 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            viewPager.resources.displayMetrics
        ).toInt() //这里面是px
        val d10 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            viewPager.resources.displayMetrics
        ).toInt() //这里面是px
        val d15 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            viewPager.resources.displayMetrics
        ).toInt() //这里面是px
        // The indicator dots are green for the current page and white otherwise. They use d4 as
        // both radius and spacing and sit in the bottom-end corner.
        viewPager.initIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(Color.GREEN)
            .setNormalColor(Color.WHITE)
            .setRadius(d4)
            .setIndicatorPadding(d4)
            .setMargin(0, 0, d15, d10)
            .setGravity(Gravity.BOTTOM or Gravity.END)
            .build();
        // With looping off, the banner stops at its first and last items.
        viewPager.setInfiniteLoop(false)
        viewPager.setRatio(450f / 66)
        this.viewPager = viewPager
    }

    private fun updateBanner(list: List<AdBean>) {
        // An empty list returns early, so a later empty ad list neither clears the old items nor
        // hides a banner that is already shown.
        if (ListUtils.isListEmpty(list)) {
            return
        }
        // The container becomes visible only once ads arrive, and nothing in this class hides it
        // again.
        fl_banner_container.visibility = View.VISIBLE
        adList.clear()
        adList.addAll(list)
        // A refresh is needed because the adapter's list was changed in place.
        viewPager.refresh()
    }
}
