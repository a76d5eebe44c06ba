/*
 * Pages through a fixed list of prebuilt TwoBasePager objects. The page object is the pager's own
 * view, which is added to the container when the page is created and removed when it is destroyed.
 * Page titles come from a parallel list, so titles needs an entry for each pager index.
 */
package com.lornenex.sporteducation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.secondpager.TwoBasePager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TwoViewPagerAdapter extends PagerAdapter {

	private List<TwoBasePager> pagers ;
	private List<String> titles ;

	public TwoViewPagerAdapter(List<TwoBasePager> pagers , List<String> titles) {
		this.pagers = pagers;
		this.titles = titles;
	}

	@Override
	public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pagers.size();
	}

	@Override
	public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
		// instantiateItem returns the view itself, so a page key matches only by identity with its
		// view.
		return view == o;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@NotNull
	@Override
	public Object instantiateItem(@NotNull ViewGroup container, int position) {
		//初始化相应的view
		View view = pagers.get(position).view;

		container.addView(view);
		return view;
	}
}
