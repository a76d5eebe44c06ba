/*
 * Hosts a two-tab recruitment screen that switches between a list fragment and a personal fragment
 * in one container by hiding and showing them rather than replacing them. initViews prepares the
 * title bar and then calls initFragment, which builds the fragments and wires the bottom tabs.
 * mType records the current tab, so the title bar's share icon acts only on tab 0. The ShareBean
 * it shares is whatever RecruitListFragment last reported through onTabSelected.
 */
package com.alranex.recruit.ui.activity

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.recruit.R
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.fragment.MyRecruitFragment
import com.alranex.recruit.ui.fragment.RecruitListFragment
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.share
import kotlinx.android.synthetic.main.activity_main_recruit.*

@Route(path = "/recruit/RecruitListActivity")
class RecruitMainActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView,
    RecruitListFragment.OnTabSelectListener {

    // Stays null until onTabSelected supplies data; while it is null, tapping share does nothing.
    private var mShareData: ShareBean? = null

    private lateinit var mFragmentTransaction: FragmentTransaction
    private lateinit var mRecruitListFragment: RecruitListFragment
    private lateinit var mMyRecruitFragment: MyRecruitFragment
    private lateinit var mSupportFragmentManager: FragmentManager

    // 0 means the list tab and 1 the personal tab; onRightViewClick reads it.
    private var mType = 0

    private fun initFragment() {
        // Looking fragments up by tag reuses any the manager restored after recreation, so a
        // second copy is not added to vpPage; these tags must match the ones passed to add.
        mMyRecruitFragment = (supportFragmentManager.findFragmentByTag("MyRecruitFragment") as? MyRecruitFragment) ?: MyRecruitFragment()
        mRecruitListFragment = (supportFragmentManager.findFragmentByTag("RecruitListFragment") as? RecruitListFragment) ?: RecruitListFragment()
        mSupportFragmentManager = supportFragmentManager
        mFragmentTransaction = mSupportFragmentManager.beginTransaction()
        mFragmentTransaction.run {
            if (!mRecruitListFragment.isAdded) add(R.id.vpPage, mRecruitListFragment, "RecruitListFragment")
            if (!mMyRecruitFragment.isAdded) add(R.id.vpPage, mMyRecruitFragment, "MyRecruitFragment")
            // Hiding both before showing the list leaves only one visible, even if restored
            // fragments were both showing.
            hide(mMyRecruitFragment)
            hide(mRecruitListFragment)
            show(mRecruitListFragment).commit()
        }
        // Repeats the show of the list fragment in its own transaction and colours the tab
        // buttons.
        selectTab(0)
        llBottom.getChildAt(0).setOnClickListener {
            showTitle(0)
            mType = 0
            selectTab(0)
        }
        llBottom.getChildAt(1).setOnClickListener {
            selectTab(1)
            showTitle(1)
            mType = 1
        }

        // Organisations manage their postings, individuals their own history
        tvManager.setOnClickListener {
            if (SPUtils.isRole2()) {
                startRecruitListMangerActivity(SPUtils.getUid())
            } else {
                startUserManagerActivity(SPUtils.getUid(), 0)
            }
        }
    }

    private fun selectTab(index: Int) {
        // Every child of llBottom must be a TextView or the cast throws; for example, index 1
        // gives child 1 white text on bg_red and child 0 dark text on bg_white.
        for (i in 0 until llBottom.childCount) {
            val view = llBottom.getChildAt(i) as TextView
            if (i == index) {
                view.setTextColor(ContextCompat.getColor(this, R.color.white))
                view.setBackgroundResource(R.drawable.bg_red)
            } else {
                view.setTextColor(ContextCompat.getColor(this, R.color._333333))
                view.setBackgroundResource(R.drawable.bg_white)
            }

        }

        // Any index other than 0 selects the personal fragment.
        val fragment = if (index == 0) {
            mRecruitListFragment
        } else {
            mMyRecruitFragment
        }
        mSupportFragmentManager.beginTransaction().hide(mMyRecruitFragment).hide(mRecruitListFragment).show(fragment).commit()
    }

    // INVISIBLE keeps each view's space, so the title bar layout does not shift between tabs.
    private fun showTitle(type: Int) {
        if (type == 0) {
            titleBar.rightView.visibility = View.VISIBLE
            tvManager.visibility = View.INVISIBLE
            titleBar.setRightIcon(R.mipmap.icon_title_share_black)
        } else {
            titleBar.rightView.visibility = View.INVISIBLE
            tvManager.visibility = View.VISIBLE
            tvManager.text = if (SPUtils.isRole2()) "岗位管理" else "个人经历管理"

        }
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main_recruit
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        initTitleBarListener(titleBar)
        initFragment()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The right view is hidden on tab 1, and this check also blocks sharing there.
        if (mType == 0) {
            mShareData?.run { this@RecruitMainActivity.share(this) }
        }
    }

    // Each call overwrites the stored data, and a null argument disables sharing.
    override fun onTabSelected(shareData: ShareBean?) {
        mShareData = shareData
    }
}
