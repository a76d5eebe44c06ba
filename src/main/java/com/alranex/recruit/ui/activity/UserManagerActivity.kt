/*
 * Shows one user's history in three tabs (work, education and training), each a fragment created
 * for the uid passed in. startUserManagerActivity puts the uid under TO_UID and a starting tab
 * under TAB_INDEX. initViews reads the uid first, and then initView builds the fragments, binds
 * them to the pager through tabLayout and selects the starting tab. mToUid has to be set before
 * initView runs, because each fragment receives it when it is created.
 */
package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.alranex.recruit.R
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.fragment.EducationHistoryFragment
import com.alranex.recruit.ui.fragment.TrainHistoryFragment
import com.alranex.recruit.ui.fragment.WorkHistoryFragment
import com.alranex.recruit.view.RecruitView
import kotlinx.android.synthetic.main.activity_user_manager.*

class UserManagerActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {
    companion object {
        const val TO_UID = "touid"

        const val TAB_INDEX = "TAB_INDEX"
    }

    // Titles match the fragments in initView by index, so reordering one list means reordering the
    // other.
    private val mTitles = arrayOf("工作经历", "教育经历", "培训经历")

    private val mFragments: ArrayList<Fragment> = ArrayList()

    // Stays empty if the TO_UID extra is missing, and then every fragment gets an empty uid.
    private var mToUid: String = ""

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_user_manager

    private fun initView() {
        mFragments.add(WorkHistoryFragment.newInstance(mToUid))
        mFragments.add(EducationHistoryFragment.newInstance(mToUid))
        mFragments.add(TrainHistoryFragment.newInstance(mToUid))


        tabLayout.setViewPager(vpPage, mTitles, this, mFragments)
        // Falls back to the first tab when TAB_INDEX is absent. For example,
        // startUserManagerActivity(uid, 2) opens on the training tab.
        tabLayout.currentTab = intent?.getIntExtra(TAB_INDEX, 0) ?: 0
    }

    override fun initViews() {
        mToUid = intent.getStringExtra(TO_UID) ?: ""

        noStatusImmersionBar(false, true)

        initTitleBarListener(titleBar)

        initView()
    }
}

/**
 * tabIndex should be 0 to 2, matching the positions in mTitles. The activity is started without
 * asking for a result.
 */
fun Context.startUserManagerActivity(toUid: String, tabIndex: Int) {
    val intent = Intent(this, UserManagerActivity::class.java)
    intent.putExtra(UserManagerActivity.TO_UID, toUid)
    intent.putExtra(UserManagerActivity.TAB_INDEX, tabIndex)
    startActivity(intent)
}

/**
 * Same as the two-argument overload with tab 0, so the screen opens on the work tab.
 */
fun Context.startUserManagerActivity(toUid: String) {
    val intent = Intent(this, UserManagerActivity::class.java)
    intent.putExtra(UserManagerActivity.TO_UID, toUid)
    intent.putExtra(UserManagerActivity.TAB_INDEX, 0)
    startActivity(intent)
}
