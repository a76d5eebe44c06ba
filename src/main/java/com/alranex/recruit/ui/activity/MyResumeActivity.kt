/*
 * Hosts a two-tab pager holding AlreadyResumeFragment and CollectionResumeFragment and opens on
 * the tab index passed in the intent. The second tab title, the manager link's text and its target
 * all depend on SPUtils.isRole2(). One branch opens startRecruitListMangerActivity, and the other
 * opens startUserManagerActivity with 0, both using the stored uid. initViews sets up the title
 * bar, and the click listener with it, before initView builds the pager.
 */
package com.alranex.recruit.ui.activity

import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.ui.fragment.AlreadyResumeFragment
import com.alranex.recruit.ui.fragment.CollectionResumeFragment
import com.alranex.recruit.view.RecruitView
import kotlinx.android.synthetic.main.activity_my_resume.*

class MyResumeActivity : RootActivity<RecruitView,RecruitPresenter>() {

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_resume
    }

    private var mCurrentTab: Int =0

    companion object {
        const val CURRENTTAB = "currentTab"
    }

    // The second title depends on SPUtils.isRole2(), which is read once when the activity is built.
    private val  mTitles = arrayOf("已投简历",if (SPUtils.isRole2())"已收藏简历" else "已收藏")


    private val mFragments = ArrayList<Fragment>()

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        tvManager.setOnClickListener {
            if (SPUtils.isRole2()) this@MyResumeActivity.startRecruitListMangerActivity(SPUtils.getUid()) else this@MyResumeActivity.startUserManagerActivity(SPUtils.getUid(),0)
        }
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        initTitleBarListener(this.titleBar)
        initView()
    }

    private fun initView(){
        // Defaults to 0, the first tab, when the intent carries no CURRENTTAB extra.
        mCurrentTab=intent.getIntExtra(CURRENTTAB,0)

        mFragments.add(AlreadyResumeFragment())
        mFragments.add(CollectionResumeFragment())

        // Titles and fragments pair by index, so mTitles and mFragments must keep the same order
        // and length.
        tabLayout.setViewPager(vpPage,mTitles, this, mFragments)

        tabLayout.setCurrentTab(mCurrentTab)

        if (SPUtils.isRole2()) tvManager.text ="岗位管理" else tvManager.text ="个人经历管理"
    }


}
