/*
 * Backs a FragmentPagerAdapter with a fixed list of fragments, taking the page count and each page
 * straight from that list.
 */
package com.lornenex.sporteducation.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
   private List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments =fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance for this position, with no new fragment created.
        return fragments.get(position);
    }


}
