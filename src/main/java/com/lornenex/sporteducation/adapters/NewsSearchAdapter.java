/*
 * Feeds a ListView with news search results, filling each row's title, source and time text. Rows
 * are recycled through a ViewHolderOne stored as the view tag. Each getView call first hides both
 * image views, then shows at most one of them, chosen by arc_viewtype, and Glide loads app_arc_pic
 * into it.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SearchResultInfo;

import java.util.List;

public class NewsSearchAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Backing list, read by position on every call. The constructor keeps the caller's list
     * reference, so changes made to that list show here once the list view refreshes.
     */
    List<SearchResultInfo.DataBean.ArcBean.ListBeanXXXX> items;

    public NewsSearchAdapter(Activity activity, List<SearchResultInfo.DataBean.ArcBean.ListBeanXXXX> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id only stays tied to the same item while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderOne holder;
        // A null convertView means no row is free for reuse. The new row's child views are looked
        // up once and cached in the holder tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.recommend_listview_item, null);
            holder = new ViewHolderOne();
            holder.titleView = convertView.findViewById(R.id.recommend_listview_item_title);
            holder.timeView = convertView.findViewById(R.id.recommend_listview_item_time);
            holder.fromView = convertView.findViewById(R.id.recommend_listview_item_from);
            holder.imageView = convertView.findViewById(R.id.recommend_listview_item_ima);
            holder.threeImageView =convertView.findViewById(R.id.three_ima);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderOne) convertView.getTag();
        }
        // For a null entry the row is returned as it is, still showing the content of the item it
        // last displayed.
        if (null != items.get(position)) {
            //set default
            holder.imageView.setVisibility(View.GONE);
            holder.threeImageView.setVisibility(View.GONE);

            holder.titleView.setText(items.get(position).arc_name);
            holder.fromView.setText(items.get(position).source_name);
            holder.timeView.setText(items.get(position).arc_addtime);

            // Type "1" shows the single image view and type "2" shows threeImageView, each with
            // its own placeholder and error drawable. Any other value, for example "0", keeps both
            // views hidden by the reset above, so the row shows text only.
            if ("1".equals(items.get(position).arc_viewtype)){
                holder.imageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.GONE);
                GlideApp.with(activity).load(items.get(position).app_arc_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.imageView);
            }else if("2".equals(items.get(position).arc_viewtype)){
                holder.imageView.setVisibility(View.GONE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                GlideApp.with(activity).load(items.get(position).app_arc_pic).placeholder(R.mipmap.long_zhanwei_ima).error(R.mipmap.long_zhanwei_ima).into(holder.threeImageView);
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    static class ViewHolderOne {
        ImageView imageView;
        TextView titleView;
        TextView timeView;
        TextView fromView;
        ImageView threeImageView;

    }
}
