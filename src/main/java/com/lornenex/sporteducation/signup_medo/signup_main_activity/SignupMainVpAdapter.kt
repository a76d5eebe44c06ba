/*
 * Serves a fixed list of prepared fragments to a ViewPager. The page count is the list size, and
 * each position indexes the list directly.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SignupMainVpAdapter(fm: FragmentManager, private val mFragmentList: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

}
