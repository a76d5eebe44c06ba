/*
 * Binds search results to a ListView through a holder kept in each row's tag, showing title,
 * source and time. arc_viewtype picks the image: "1" shows the small picture and "2" the wide one,
 * both loaded from app_arc_pic with different placeholders. Any other value, null included, leaves
 * both images hidden. Counts and items come straight from the list given to the constructor, and
 * the row id is the position.
 */
package com.lornenex.sporteducation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsDetailResultInfo;

import java.util.List;

public class NewsDetailSearchAdapter extends BaseAdapter {


    /**
     * Held as given; nothing here copies it or refreshes the list.
     */
    private List<NewsDetailResultInfo.DataBean.ListDataBean> items;

    public NewsDetailSearchAdapter(List<NewsDetailResultInfo.DataBean.ListDataBean> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderOne holder;
        // A new row is inflated only when there is none to reuse; otherwise its stored holder is
        // read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_listview_item, parent, false);
            holder = new ViewHolderOne();
            holder.titleView = convertView.findViewById(R.id.recommend_listview_item_title);
            holder.timeView = convertView.findViewById(R.id.recommend_listview_item_time);
            holder.sourceView = convertView.findViewById(R.id.recommend_listview_item_from);
            holder.picView = convertView.findViewById(R.id.recommend_listview_item_ima);
            holder.threePicView = convertView.findViewById(R.id.three_ima);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderOne) convertView.getTag();
        }
        // Both images are hidden first so a recycled row doesn't keep the last row's image when
        // the type is neither "1" nor "2".
        holder.picView.setVisibility(View.GONE);
        holder.threePicView.setVisibility(View.GONE);
        holder.titleView.setText(items.get(position).arc_name);
        holder.sourceView.setText(items.get(position).source_name);
        holder.timeView.setText(items.get(position).arc_addtime);

        // Comparing from the literal means a null viewtype falls through with no exception.
        if ("1".equals(items.get(position).arc_viewtype)) {
            holder.picView.setVisibility(View.VISIBLE);
            holder.threePicView.setVisibility(View.GONE);
            GlideApp.with(parent.getContext()).load(items.get(position).app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.picView);
        } else if ("2".equals(items.get(position).arc_viewtype)) {
            holder.picView.setVisibility(View.GONE);
            holder.threePicView.setVisibility(View.VISIBLE);
            // The wide view loads the same app_arc_pic field as the small one, but with its own
            // placeholder.
            GlideApp.with(parent.getContext()).load(items.get(position).app_arc_pic)
                    .placeholder(R.mipmap.long_zhanwei_ima).error(R.mipmap.long_zhanwei_ima).into(holder.threePicView);
        }

        return convertView;
    }

    /**
     * Views of one result row, created once per inflated row.
     */
    static class ViewHolderOne {
        TextView timeView;
        TextView titleView;
        TextView sourceView;
        ImageView picView;
        ImageView threePicView;
    }
}
