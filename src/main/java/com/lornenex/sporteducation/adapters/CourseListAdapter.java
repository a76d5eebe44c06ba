/*
 * Binds each submitted course in the caller's list to one course_list_item row with picture, title
 * and price. The list is held by reference, so the caller notifies after changing it. Row views
 * are recycled through a ViewHolder stored in the tag, so the three lookups run once per inflated
 * view.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.TijiaoCoreseListInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * ListView adapter over the submitted course (product) list: picture, title and price, in the
 * same row layout as ActivityListAdapter.
 */
public class CourseListAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Read on every getCount and getView; the adapter keeps no copy.
     */
    List<TijiaoCoreseListInfo.DataBean.ListDataBean> listData;

    public CourseListAdapter(Activity activity, List<TijiaoCoreseListInfo.DataBean.ListDataBean> listData) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated and given a holder; a recycled one brings its holder in the
        // tag.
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

        TijiaoCoreseListInfo.DataBean.ListDataBean bean = listData.get(position);
        // zhan_course_new is handed to FoxGlide as the fallback for the product picture.
        FoxGlide.loadImageFade(activity, bean.product_pic, R.mipmap.zhan_course_new, holder.image);
        holder.title.setText(bean.product_title);
        // The price text is "¥ " followed by the value as received, for example "¥ 120".
        holder.price.setText("¥ " + bean.product_price);

        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
    }
}
