/*
 * Renders user search results: each row shows a name tinted by the entry's hex colour, a project
 * name, one sport label, and VIP and certification badges that appear only when their flag is
 * exactly "Y". The avatar is loaded through Glide as a bitmap, with a placeholder image that is
 * also used on error. Memory caching stays on, and the decoded resource is cached on disk. Row
 * views are looked up once per inflation and stored in a static ViewHolder in the view's tag.
 */
package com.lornenex.sporteducation.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UserSearchInfo;

import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
    private List<UserSearchInfo.DataBean.ListDataBean> items;

    /**
     * The list is held by reference; nothing is copied.
     */
    public UserSearchAdapter(List<UserSearchInfo.DataBean.ListDataBean> items) {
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
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params to the row root without adding the view; the ListView adds it itself.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_result_item, parent, false);
            h = new ViewHolder();
            h.authBadge = convertView.findViewById(R.id.teacher_detail_item_is_adutio);
            h.vipBadge = convertView.findViewById(R.id.teacher_detail_item_isvip);
            h.nameView = convertView.findViewById(R.id.teacher_detail_item_name);
            h.sportView1 = convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            h.sportView2 = convertView.findViewById(R.id.teacher_detail_item_sport_name2);
            h.sportView3 = convertView.findViewById(R.id.teacher_detail_item_sport_name3);
            h.avatar = convertView.findViewById(R.id.teacher_detail_item_touxiang);
            h.projectView = convertView.findViewById(R.id.teacher_detail_item_work_name);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // VIP
        if ("Y".equals(items.get(position).is_show_huiyuan_icon)) {
            // "Y".equals is case-sensitive and null-tolerant, so "y", null or any other value
            // hides the badge.
            h.vipBadge.setVisibility(View.VISIBLE);
        } else {
            h.vipBadge.setVisibility(View.GONE);
        }

        // 认证
        if ("Y".equals(items.get(position).is_show_renzheng_icon)) {
            // The same exact-"Y" rule applies to the certification badge.
            h.authBadge.setVisibility(View.VISIBLE);
        } else {
            h.authBadge.setVisibility(View.GONE);
        }

        h.nameView.setText(items.get(position).realname);
        // For example, a colour of "333333" becomes "#333333"; parseColor throws if the string
        // cannot be parsed.
        h.nameView.setTextColor(Color.parseColor("#" + items.get(position).color));
        h.projectView.setText(items.get(position).xiangmu_name);

        // 一级标签
        if (items.get(position).item.isEmpty()) {
            // An empty item hides the first sport label; a null item would throw at the isEmpty
            // call above.
            h.sportView1.setVisibility(View.GONE);
        } else {
            h.sportView1.setVisibility(View.VISIBLE);
            h.sportView1.setText(items.get(position).item);
        }


        // 头像
        GlideApp.with(parent.getContext())
                .asBitmap()
                .load(items.get(position).touxiang)
                .error(R.mipmap.zhan_course_new)
                .placeholder(R.mipmap.zhan_course_new)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(h.avatar);

        return convertView;
    }

    static class ViewHolder {
        ImageView authBadge, vipBadge, avatar;
        TextView nameView, sportView1, sportView2, sportView3, projectView;
    }
}
