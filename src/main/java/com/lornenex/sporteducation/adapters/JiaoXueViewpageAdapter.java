/*
 * Builds one pager page per title, each holding a pull-to-refresh list whose rows come from a
 * JiaoXuelistAdapter over the same items list. When a page is created, the optional listener
 * receives its list so the caller can attach refresh handling. The page's root view is both added
 * to the container and returned as the page key, which is why isViewFromObject compares the two by
 * identity.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

import java.util.List;

public class JiaoXueViewpageAdapter extends PagerAdapter{

    Activity activity;
    List<String> titles;
    List<String> items;
    /**
     * Holds only the list of the most recently instantiated page; each new page overwrites it.
     */
    PullToRefreshListViewWithBar listView;
    OnListRefershLisener refreshListener;
    public JiaoXueViewpageAdapter(Activity activity, List<String> titles, List<String> items){
        this.activity=activity;
        this.titles=titles;
        this.items=items;
    }
    public void setRefreshListener(OnListRefershLisener listener){
        this.refreshListener=listener;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The number of titles sets the page count; items is shared by every page and does not
        // affect it.
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=View.inflate(activity, R.layout.list_view,null);
        listView=view.findViewById(R.id.listview);
        JiaoXuelistAdapter adapter=new JiaoXuelistAdapter(activity,items);
         listView.setAdapter(adapter);
        // The listener must be set before pages are created, or it is never called for pages that
        // already exist.
        if(refreshListener!=null){
            refreshListener.onListViewCreated(listView);
        }
        container.addView(view);

        return view;
    }
    public interface OnListRefershLisener{
        void onListViewCreated(PullToRefreshListViewWithBar listView);
    }
}
