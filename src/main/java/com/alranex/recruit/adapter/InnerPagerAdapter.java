/*
 * Pager adapter over a caller-supplied list of fragments, with a parallel array of titles.
 */
package com.alranex.recruit.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class InnerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String[] titles;

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this index goes out of
        // bounds.
        return titles[position];
    }

    public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> data, String[] titles) {
        super(fm);
        this.fragments = data;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The empty body skips the superclass call, so pages that leave the pager are not detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every item makes notifyDataSetChanged treat every page as
        // changed.
        return POSITION_NONE;
    }

}
