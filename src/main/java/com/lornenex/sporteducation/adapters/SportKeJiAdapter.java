/*
 * Lists SportKeJiInfo articles in rows of the recommend_listview_item layout with a title, a
 * source name and an add time, plus at most one picture. Rows are inflated once and reused through
 * a ViewHolder kept in the view tag. On each bind both picture views are hidden first, then
 * arc_viewtype decides which one, if any, becomes visible and receives app_arc_pic through Glide.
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
import com.lornenex.sporteducation.beans.SportKeJiInfo;

import java.util.List;

public class SportKeJiAdapter extends BaseAdapter {
    Activity activity;
    List<SportKeJiInfo.DataBean.ListDataBean> items;

    public SportKeJiAdapter(Activity activity, List<SportKeJiInfo.DataBean.ListDataBean> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.recommend_listview_item, null);
            vh = new ViewHolder();

            vh.title = convertView.findViewById(R.id.recommend_listview_item_title);
            vh.time = convertView.findViewById(R.id.recommend_listview_item_time);
            vh.source = convertView.findViewById(R.id.recommend_listview_item_from);
            vh.image = convertView.findViewById(R.id.recommend_listview_item_ima);
            vh.threeImage = convertView.findViewById(R.id.three_ima);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Hiding both image views before the branch resets a recycled row; without it, a row whose
        // arc_viewtype is neither "1" nor "2" would still show the previous row's picture.
        vh.image.setVisibility(View.GONE);
        vh.threeImage.setVisibility(View.GONE);
        vh.title.setText(items.get(position).arc_name);
        vh.source.setText(items.get(position).source_name);
        vh.time.setText(items.get(position).arc_addtime);

        // Writing the literal first means a null arc_viewtype falls through both branches instead
        // of throwing. "1" fills image, "2" fills threeImage, and any other value leaves both
        // hidden.
        if ("1".equals(items.get(position).arc_viewtype)) {
            vh.image.setVisibility(View.VISIBLE);
            // zhan_course_new stays in place while the picture loads and replaces it if the load
            // fails.
            GlideApp.with(activity)
                    .load(items.get(position).app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into(vh.image);
        } else if ("2".equals(items.get(position).arc_viewtype)) {
            vh.threeImage.setVisibility(View.VISIBLE);
            GlideApp.with(activity)
                    .load(items.get(position).app_arc_pic)
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.zhan_course_new)
                    .into(vh.threeImage);
        }

        return convertView;
    }


    static class ViewHolder {
        TextView title;
        TextView time;
        TextView source;
        ImageView image;
        ImageView threeImage;
    }
}
