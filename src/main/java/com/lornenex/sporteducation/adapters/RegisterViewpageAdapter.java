/*
 * Pages prebuilt register views in a ViewPager. instantiateItem adds a page's view to the
 * container and returns that same view as the key. isViewFromObject then matches it by identity,
 * and destroyItem removes it.
 */
package com.lornenex.sporteducation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.registerpage.BaseRegisterPager;

import java.util.List;

public class RegisterViewpageAdapter extends PagerAdapter {


    private List<BaseRegisterPager> pages;

    /**
     * Leaves pages null, so getCount would throw NullPointerException.
     */
    public RegisterViewpageAdapter() {
    }

    public RegisterViewpageAdapter(List<BaseRegisterPager> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
