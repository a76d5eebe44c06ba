/*
 * Feeds a ViewPager from a list of Basepager objects, each supplying a prebuilt view.
 * instantiateItem adds that view to the container and returns the view itself as the page key. For
 * that reason isViewFromObject compares by identity, and destroyItem casts the key back to View to
 * remove it.
 */
package com.lornenex.sporteducation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.pager.Basepager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<Basepager> pages;


    public ViewPagerAdapter(List<Basepager> pages) {
        this.pages = pages;
    }
    //销毁一个条目
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    //多少条
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View temp= pages.get(position).view;
        container.addView(temp);
        return temp;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
