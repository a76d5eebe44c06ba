/*
 * Supplies a fixed list of fragments to a pager, and each tab's title depends on the type of its
 * fragment.
 */
package com.lornenex.module.coach.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lornenex.module.coach.ui.fragment.CoachDynamicVideoFragment
import com.lornenex.module.coach.ui.fragment.DynamicFragment
import com.lornenex.module.coach.ui.fragment.ExperienceFragment
import com.lornenex.module.coach.ui.fragment.UserDynamicFragment

class CoachSpaceNewPageAdap(
    mFragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(mFragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // DynamicFragment and UserDynamicFragment share one title, ExperienceFragment and
        // CoachDynamicVideoFragment each have their own, and any other fragment gets the course
        // title.
        if (fragments[position] is DynamicFragment || fragments[position] is UserDynamicFragment) {
            return "动态"
        } else if (fragments[position] is ExperienceFragment) {
            return "经历"
        } else if (fragments[position] is CoachDynamicVideoFragment) {
            return "视频"
        } else {
            return "课程"
        }
    }
}
