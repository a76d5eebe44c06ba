/*
 * Binds search result entries to search_result_item rows in a ListView: a name tinted by the
 * item's color, a work line, an optional sport line, an avatar and two badges. Views are cached in
 * a ViewHolder tag on first inflation. Each getView call rewrites the visible fields and sets both
 * visibility states of each badge, so a recycled row never keeps a previous item's badges. Avatars
 * load through FoxGlide.loadImageFade with a placeholder drawable.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SearchResultInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class OrganzitionSearchAdapter extends BaseAdapter {
    Activity activity;
    List<SearchResultInfo.DataBean.JigouBean.ListBean> items;

    public OrganzitionSearchAdapter(Activity activity, List<SearchResultInfo.DataBean.JigouBean.ListBean> items) {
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
        // Every row reports id 0, so the list view gets no per-row identity from this adapter.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.search_result_item, null);
            holder = new ViewHolder();
            holder.authBadge = convertView.findViewById(R.id.teacher_detail_item_is_adutio);
            holder.vipBadge = convertView.findViewById(R.id.teacher_detail_item_isvip);
            holder.nameView = convertView.findViewById(R.id.teacher_detail_item_name);
            holder.sportView1 = convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            holder.sportView2 = convertView.findViewById(R.id.teacher_detail_item_sport_name2);
            holder.sportView3 = convertView.findViewById(R.id.teacher_detail_item_sport_name3);
            holder.avatar = convertView.findViewById(R.id.teacher_detail_item_touxiang);
            holder.workView = convertView.findViewById(R.id.teacher_detail_item_work_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A badge shows only for the exact string "Y"; "y", "N" or an empty string hide it. The
        // flag strings are dereferenced directly, so each item needs non-null values here.
        if (items.get(position).is_show_huiyuan_icon.equals("Y")) {
            holder.vipBadge.setVisibility(View.VISIBLE);
        }else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        if (items.get(position).is_show_renzheng_icon.equals("Y")) {
            holder.authBadge.setVisibility(View.VISIBLE);
        } else {
            holder.authBadge.setVisibility(View.GONE);
        }

        holder.workView.setText(items.get(position).xiangmu_name);// 工作
        holder.nameView.setText(items.get(position).realname); // 名字
        // The color field holds hex digits without the leading '#', so "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException for text that is not a valid color.
        holder.nameView.setTextColor(Color.parseColor("#" + items.get(position).color));
        // An empty item string hides sportView1 completely instead of leaving a blank line, and a
        // later bind with text makes it visible again.
        if (items.get(position).item.isEmpty()){
            holder.sportView1.setVisibility(View.GONE);
        }else {
            holder.sportView1.setVisibility(View.VISIBLE);
            holder.sportView1.setText(items.get(position).item);// 专长
        }
        FoxGlide.loadImageFade(activity, items.get(position).touxiang, R.mipmap.zhan_course_new, holder.avatar);
        return convertView;
    }

    /**
     * Row view cache attached to each inflated row through setTag.
     */
    static class ViewHolder {
        ImageView avatar;
        ImageView vipBadge;
        ImageView authBadge;
        TextView workView;
        TextView nameView;
        TextView sportView1;
        TextView sportView2;
        TextView sportView3;

    }
}
