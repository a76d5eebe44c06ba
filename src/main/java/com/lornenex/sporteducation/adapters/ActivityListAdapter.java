/*
 * Feeds a ListView with activity entries from listData, reusing row views through a ViewHolder
 * stored as each row's tag. Each row shows the activity picture, name and add time.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ActivityListInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {

    Activity activity;
    List<ActivityListInfo.DataBean.ListDataBean> listData;

    public ActivityListAdapter(Activity activity, List<ActivityListInfo.DataBean.ListDataBean> listData) {
        this.activity = activity;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift if listData is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its children looked up only when the ListView passes no recycled
        // view. Otherwise the holder saved with setTag is reused, so findViewById runs once per
        // row view.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.course_list_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ima);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FoxGlide.loadImageFade(activity, listData.get(position).activity_pic, R.mipmap.zhan_course_new, holder.image);
        holder.title.setText(listData.get(position).activity_name);
        // The view held as price receives activity_addtime.
        holder.price.setText(listData.get(position).activity_addtime);

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
    }
}
