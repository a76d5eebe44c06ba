/*
 * Builds one ViewPager page per expert type, titled with that type's dict_name. instantiateItem
 * inflates a list_view page and gives its pull-to-refresh list a new ZhuanjiaListAdapter over the
 * shared dataList. It lets the optional listener configure that list and adds the page to the
 * container; destroyItem removes the page again.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ZhuanJiaItemInfo;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

import java.util.List;

public class ZhuanjiaViewpagerAdapter extends PagerAdapter {
    Activity activity;
    /**
     * Each instantiateItem call overwrites this, so it refers to the list of the page created most
     * recently.
     */
    PullToRefreshListViewWithBar listView;
    List<ZhuanJiaItemInfo.DataBean.ExpertTypeBean> expertTypes;
    List<ZhuanJiaItemInfo.DataBean.ListDataBean> dataList;
    OnListRefershLisener listener;

    @Override
    public int getCount() {
        return expertTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return expertTypes.get(position).dict_name;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key object.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View listView = View.inflate(activity, R.layout.list_view, null);

        this.listView = (PullToRefreshListViewWithBar) listView.findViewById(R.id.listview);
        this.listView.setAdapter(new ZhuanjiaListAdapter(activity, dataList));
        // Runs only when a listener has been set, and before the page is attached to the
        // container.
        if (listener != null) {
            listener.onListRefresh(this.listView);
        }
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnListRefershLisener {
        void onListRefresh(PullToRefreshListViewWithBar listView);
    }
}
