/*
 * Hosts a single share page in a ViewPager holding one FgShareTypeQingShao, with the tab strip and
 * the title bar hidden. It creates the same presenter type as the coach share screen, and
 * showCoachPersonal leaves the response unused.
 */
package com.lornenex.module.coach.gaoneng.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityGnShareCoachBinding

class QingShaoShareActivity : BaseDataBindActivity<ActivityGnShareCoachBinding, CoachGnShareActivityView, CoachGnShareActivityPresenter>(), CoachGnShareActivityView {
    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gn_share_coach
    }

    override fun initViews() {
        binding.apply {
            tab.gone()
            titleBar.gone()
            // The hidden tabs stay linked to the pager, so with one page they would show a single
            // tab.
            this.tab.setupWithViewPager(viewPager)
            this.viewPager.offscreenPageLimit = 1
            this.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return 1
                }

                // FragmentPagerAdapter calls this only when the fragment manager has no fragment
                // for the position yet, so a new instance is not created on every page change.
                override fun getItem(position: Int): Fragment {
                    return FgShareTypeQingShao()
                }
            }
        }
    }

    override fun createPresenter() {
        presenter = CoachGnShareActivityPresenter()
    }


    override fun showCoachPersonal(it: UserCoachPersonalRsp) {

    }
}
