/*
 * Hosts a three-tab pager of share pages for one coach, whose id arrives in the "id" extra.
 * initViews stores that id on the presenter, builds the tabs and starts the profile load. When the
 * presenter delivers the response, showCoachPersonal passes it to all three page fragments in one
 * step. The fragment instances live as fields, so the adapter and the callback reach the same
 * objects.
 */
package com.lornenex.module.coach.gaoneng.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lornenex.baselib.requestStoragePermission
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityGnShareCoachBinding

class CoachGnShareActivity :
    BaseDataBindActivity<ActivityGnShareCoachBinding, CoachGnShareActivityView, CoachGnShareActivityPresenter>(),
    CoachGnShareActivityView {

    var coachCardFragment = FgShareType1()
    var portraitFragment = FgShareType2()
    var linkFragment = FgShareType3()

    override fun createPresenter() {
        presenter = CoachGnShareActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_gn_share_coach

    override fun showCoachPersonal(it: UserCoachPersonalRsp) {
        coachCardFragment.setPage(it, presenter.toUid)
        portraitFragment.bindUserInfo(it)
        linkFragment.bindData(it)
    }

    override fun initViews() {
        // Must run before loadCoachPersonal below, which sends this value as to_uid; a missing
        // extra becomes an empty string.
        presenter.toUid = intent.getStringExtra("id") ?: ""
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // With three pages, a limit of 2 keeps every page retained whichever tab is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = 3

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> coachCardFragment
                    1 -> portraitFragment
                    2 -> linkFragment
                    else -> null!!
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "教练卡"
                    1 -> "形象照"
                    2 -> "访问链接"
                    else -> super.getPageTitle(position)
                }
            }
        }
        presenter.loadCoachPersonal()
        requestStoragePermission {

        }
    }
}
