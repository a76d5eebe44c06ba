/*
 * Feeds a grid with the sub-entries of one category and shows only each entry's picture. Recycled
 * cells reuse the Holder stored in the view tag, and the picture address from getPic goes to
 * GlideUtils for loading into the icon.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AllClassiListInfo;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

public class ChGridViewAdapter extends BaseAdapter {
    private String tag = "ChGridViewAdapter";
    private final List<AllClassiListInfo.DataBean.ListDataBean.SubListBean> subItems;
    Activity activity;
    public ChGridViewAdapter(Activity activity, List<AllClassiListInfo.DataBean.ListDataBean.SubListBean> subItems) {
        this.activity = activity;
        this.subItems = subItems;
    }

    @Override
    public AllClassiListInfo.DataBean.ListDataBean.SubListBean getItem(int position) {
        return subItems.get(position);
    }

    @Override
    public int getCount() {
        return subItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            // Inflated with no parent, so layout params set on the XML root are dropped.
            convertView = LayoutInflater.from(activity).inflate(R.layout.sydh_item_gridview,null);
            holder=new Holder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }


        // Runs on every bind, so a recycled cell gets the picture of its new position.
        GlideUtils.loadLauncherImage(activity, subItems.get(position).getPic(), holder.icon);
        return convertView;
    }
    class Holder{
        ImageView icon;
    }

}
