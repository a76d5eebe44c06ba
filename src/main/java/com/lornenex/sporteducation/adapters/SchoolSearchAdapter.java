/*
 * Renders school search results from ListBeanXXX items. Each row shows a name in a colour supplied
 * with the item, a project name, an optional sport label, two icons toggled by
 * is_show_huiyuan_icon and is_show_renzheng_icon, and an avatar. Rows are recycled through a
 * ViewHolder stored as the row's tag. Every bind sets each toggled view's visibility explicitly,
 * so a recycled row loses state from its earlier item.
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

public class SchoolSearchAdapter extends BaseAdapter {
    Activity activity;
    List<SearchResultInfo.DataBean.YuanxiaoBean.ListBeanXXX> dataList;

    public SchoolSearchAdapter(Activity activity, List<SearchResultInfo.DataBean.YuanxiaoBean.ListBeanXXX> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.search_result_item, null);
            holder = new ViewHolder();
            holder.adIcon = convertView.findViewById(R.id.teacher_detail_item_is_adutio);
            holder.vipIcon = convertView.findViewById(R.id.teacher_detail_item_isvip);
            holder.nameView = convertView.findViewById(R.id.teacher_detail_item_name);
            holder.sportName1 = convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            holder.sportName2 = convertView.findViewById(R.id.teacher_detail_item_sport_name2);
            holder.sportName3 = convertView.findViewById(R.id.teacher_detail_item_sport_name3);
            holder.avatar = convertView.findViewById(R.id.teacher_detail_item_touxiang);
            holder.workView = convertView.findViewById(R.id.teacher_detail_item_work_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each flag must be non-null, since equals is called on it; only the exact "Y" shows the
        // icon.
        if (dataList.get(position).is_show_huiyuan_icon.equals("Y")) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        if (dataList.get(position).is_show_renzheng_icon.equals("Y")) {
            holder.adIcon.setVisibility(View.VISIBLE);
        } else {
            holder.adIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(dataList.get(position).realname);
        // color is stored without the leading '#', e.g. "ff6600" becomes "#ff6600". An empty or
        // malformed value makes Color.parseColor throw IllegalArgumentException.
        holder.nameView.setTextColor(Color.parseColor("#" + dataList.get(position).color));
        holder.workView.setText(dataList.get(position).xiangmu_name);
        // item must be non-null; an empty string hides the first sport label instead of showing
        // blank text.
        if (dataList.get(position).item.isEmpty()) {
            holder.sportName1.setVisibility(View.GONE);
        } else {
            holder.sportName1.setVisibility(View.VISIBLE);
            holder.sportName1.setText(dataList.get(position).item);
        }
        // The avatar fades in from touxiang, with a placeholder shown while it loads.
        FoxGlide.loadImageFade(activity, dataList.get(position).touxiang, R.mipmap.zhan_course_new, holder.avatar);
        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        ImageView vipIcon;
        ImageView adIcon;
        TextView nameView;
        TextView workView;
        TextView sportName1;
        TextView sportName2;
        TextView sportName3;
    }
}
