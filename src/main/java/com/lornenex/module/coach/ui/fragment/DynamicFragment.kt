/*
 * Sets up a two-tab screen of dynamic posts the first time it becomes visible, pairing a tab strip
 * with a pager that holds one DynamicChildFragment per tab. The tab and the pager keep in step
 * through one shared position object passed to both listeners. The second tab label depends on the
 * launching intent's "touid" extra. Activity results and invisibility are forwarded to the child
 * pages.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.openAddDynamicForResult
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.CustomTabEntity
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.CustomTabEntityImpl
import com.zy.libs.viewpager.OnPageChangeListenerImpl
import com.zy.libs.viewpager.OnTabSelectListenerImpl
import com.zy.libs.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.fragment_dynamic.btSubmit
import kotlinx.android.synthetic.main.fragment_dynamic.tabLayout
import kotlinx.android.synthetic.main.fragment_dynamic.viewPager
import kotlinx.android.synthetic.main.fragment_dynamic.tvNum as tvNumView

class DynamicFragment : BaseLazyFragment<CoachView, CoachPresenter>(), CoachView {
    companion object {}

    /**
     * Assigned only in initView, so any method reading it needs onFirstUserVisible to have run
     * first.
     */
    private lateinit var fragments: List<Fragment>
    private lateinit var adapter: ViewPagerAdapter
    /**
     * Shared by the tab listener and the page listener so each can move the other to the same
     * index.
     */
    private val tabPosition = CurPosition()
    /**
     * Stays null until initView copies the synthetic view in, so getTvNum returns null before
     * first visibility.
     */
    private var tvNum: TextView? = null
    private var tabEntities = arrayListOf<CustomTabEntity>(
        CustomTabEntityImpl("全部动态"),
        CustomTabEntityImpl("只看教练发布"),
    )

    private var touId: String = ""

    private fun initView() {

        touId = activity?.intent?.getStringExtra("touid") ?: ""
        // The label list must be replaced before setTabData below reads it.
        if (SPUtils.isUid(touId)) {
            tabEntities =
                arrayListOf<CustomTabEntity>(
                    CustomTabEntityImpl("全部动态"),
                    CustomTabEntityImpl("只看我发布的"),
                )
        }

        tvNum = tvNumView
        btSubmit.visibility = View.GONE
        btSubmit.setOnClickListener {
            activity.openAddDynamicForResult()
        }

        // Pages pair with tab labels by index: argument "1" sits under the first label and "2"
        // under the second.
        fragments = listOf(
            DynamicChildFragment.newInstance("1"),
            DynamicChildFragment.newInstance("2")
        )
        adapter = ViewPagerAdapter(childFragmentManager, fragments)
        viewPager.apply {
            adapter = this@DynamicFragment.adapter
        }
        tabLayout.setOnTabSelectListener(
            OnTabSelectListenerImpl(
                tabPosition,
                viewPager
            )
        )
        tabLayout.setTabData(tabEntities)
        viewPager.addOnPageChangeListener(
            OnPageChangeListenerImpl(
                tabPosition,
                tabLayout
            )
        )
        // Tab and pager are both set to index 0 so they start on the same page.
        tabLayout.currentTab = 0
        viewPager.currentItem = 0
        requireActivity().trackEvent("0414_coach_news")
    }

    fun getTvNum() = tvNum


    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_dynamic

    /**
     * Lazy setup: views, pages and the tracking event come on first visibility, not at view
     * creation.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each child page receives every result.
        fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()

        // Only DynamicChildFragment pages are told, and this also depends on initView having run.
        fragments.forEach {
            if (it is DynamicChildFragment) {
                it.onUserInvisible()
            }
        }
    }


}
