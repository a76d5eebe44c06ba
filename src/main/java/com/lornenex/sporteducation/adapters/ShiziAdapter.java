/*
 * Shows teacher entries as an avatar, a name, and an icon that appears only when is_kaoguan equals
 * "Y" ignoring case. Rows are inflated once and reused through a ViewHolder kept in the view tag.
 * Each bind sets every view, so no state leaks from the item a recycled row showed before.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.JigouInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * 类描述：师资信息列表
 */
public class ShiziAdapter extends BaseAdapter {
    Activity activity;
    List<JigouInfo.DataBean.ListDataBean.ListBean> items;

    public ShiziAdapter(Activity activity, List<JigouInfo.DataBean.ListDataBean.ListBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.shizi_item, null);
            holder = new ViewHolder();
            holder.verifiedIcon = convertView.findViewById(R.id.kao_icon);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.touxiang);
            holder.nameView = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //对视图进行填充
        if (items.get(position).is_kaoguan.equalsIgnoreCase("Y")) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verifiedIcon.setVisibility(View.GONE);
        }

        // An empty pic shows the zhan_news_sportkeji mipmap directly without loading; a non-empty
        // pic passes the same mipmap to FoxGlide.
        if (!items.get(position).pic.isEmpty()) {
            FoxGlide.loadImage(activity, items.get(position).pic, R.mipmap.zhan_news_sportkeji, holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.mipmap.zhan_news_sportkeji);
        }
        // Both branches set visibility, because a recycled row may still have the name hidden from
        // an earlier item.
        if (!items.get(position).name.isEmpty()) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(items.get(position).name);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView avatarView;
        ImageView verifiedIcon;
        TextView nameView;
    }
}
