package com.zy.libs.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Pages of a fixed list of fragments. The list is read on each call, so fragments added before
 * the adapter is set on the pager are shown. Pages hear setUserVisibleHint, which the app's lazy
 * fragments load on.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private final List<? extends Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fm = fm;
        this.fragments = fragments;
    }

    /** Releases the pages: their fragments leave the fragment manager. */
    public void clearFragments() {
        if (fm.isDestroyed()) return;
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : fragments) transaction.remove(f);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
