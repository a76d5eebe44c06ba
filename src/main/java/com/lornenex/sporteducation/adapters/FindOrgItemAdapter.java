/*
 * Binds each search result in the caller's list to a search_result_item row: VIP and auth badges,
 * the name in an optional colour, one sport label and an avatar loaded with Glide. Every field is
 * set, or reset, on each bind, because recycled rows would otherwise keep the previous result's
 * colour, visibility or image. The layout's own name colours are saved once per inflated view so
 * they can be restored. type only chooses the avatar placeholder.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.FindOrgInfo;

import java.util.List;

/**
 * One row of the institution / school / athlete / coach search: name in its colour, one sport
 * label, the avatar and the VIP and auth badges. type is the screen's "Type" extra: 1 and 2
 * (institutions, schools) get the course placeholder, people the avatar placeholder.
 */
public class FindOrgItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<FindOrgInfo.DataBean.ListDataBean> items;
    private final int type;

    public FindOrgItemAdapter(Activity activity, List<FindOrgInfo.DataBean.ListDataBean> items, int type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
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
        ViewHolder h;
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the ListView's layout
            // params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.search_result_item, parent, false);
            h = new ViewHolder();
            h.authBadge = convertView.findViewById(R.id.teacher_detail_item_is_adutio);
            h.vipBadge = convertView.findViewById(R.id.teacher_detail_item_isvip);
            h.nameView = convertView.findViewById(R.id.teacher_detail_item_name);
            // Captured before any colour is applied, so it holds the layout's default.
            h.defaultNameColors = h.nameView.getTextColors();
            h.sportView1 = convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            h.avatar = convertView.findViewById(R.id.teacher_detail_item_touxiang);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        FindOrgInfo.DataBean.ListDataBean bean = items.get(position);

        // equals is case-sensitive, so only exactly "Y" shows a badge; null, "y" or anything else
        // hides it.
        h.vipBadge.setVisibility("Y".equals(bean.getIs_show_huiyuan_icon()) ? View.VISIBLE : View.GONE);
        h.authBadge.setVisibility("Y".equals(bean.getIs_show_renzheng_icon()) ? View.VISIBLE : View.GONE);

        h.nameView.setText(bean.getRealname());
        if (!TextUtils.isEmpty(bean.getColor())) {
            // The colour comes as hex without "#". Example: "FF6600" becomes "#FF6600".
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            h.nameView.setTextColor(Color.parseColor("#" + bean.getColor()));
        } else {
            h.nameView.setTextColor(h.defaultNameColors);
        }

        // The sport label is hidden when empty and made visible again otherwise, since the view
        // may be recycled.
        if (TextUtils.isEmpty(bean.getItem())) {
            h.sportView1.setVisibility(View.GONE);
        } else {
            h.sportView1.setVisibility(View.VISIBLE);
            h.sportView1.setText(bean.getItem());
        }

        // Example: type 3 (a person) gets icon_avatar_default, while type 1 or 2 gets
        // zhan_course_new.
        int placeholder = (type == 1 || type == 2) ? R.mipmap.zhan_course_new : R.mipmap.icon_avatar_default;
        // The same placeholder shows while loading and on error. DiskCacheStrategy.RESOURCE caches
        // only the decoded, transformed image, not the original download.
        GlideApp.with(activity)
                .asBitmap()
                .load(bean.getTouxiang())
                .error(placeholder)
                .placeholder(placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(h.avatar);
        return convertView;
    }

    static class ViewHolder {
        ImageView authBadge, vipBadge, avatar;
        TextView nameView, sportView1;
        ColorStateList defaultNameColors;
    }
}
