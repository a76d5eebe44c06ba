/*
 * Feeds a ViewPager from two parallel lists, one fragment and one tab title per page, and returns
 * the given fragment instances rather than creating new ones.
 */
package com.lornenex.sporteducation.signup.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SignupMainVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public SignupMainVpAdapter(FragmentManager fm, List<Fragment> fList, List<String> mList) {
        super(fm);
        this.fragments = fList;
        this.titles = mList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * The page count comes from fragments, so titles needs at least as many entries as fragments.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
