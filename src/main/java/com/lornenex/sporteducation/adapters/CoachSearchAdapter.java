/*
 * Binds coach search results to list rows, using the same row layout as the athlete search. Each
 * row shows a name in a color supplied per item, a project name, one sport label, optional member
 * and certified badges, and an avatar loaded through Glide. Rows are recycled through a static
 * ViewHolder kept in the view tag.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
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
import com.lornenex.sporteducation.beans.SearchResultInfo;

import java.util.List;

public class CoachSearchAdapter extends BaseAdapter {
    List<SearchResultInfo.DataBean.JiaolianBean.ListBeanXX> items;
    Activity activity;
    public CoachSearchAdapter(Activity activity, List<SearchResultInfo.DataBean.JiaolianBean.ListBeanXX> items) {
        this.activity=activity;
        this.items=items;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if(convertView==null){
            // Inflated against the parent without attaching, so the layout params from XML are
            // kept. Child views are looked up once for each new row.
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item,parent,false);
            viewholder=new ViewHolder();
            viewholder.certifiedIcon = (ImageView) convertView.findViewById(R.id.teacher_detail_item_is_adutio);
            viewholder.vipIcon = (ImageView) convertView.findViewById(R.id.teacher_detail_item_isvip);
            viewholder.name = (TextView) convertView.findViewById(R.id.teacher_detail_item_name);
            viewholder.sportName1 = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            viewholder.sportName2 = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name2);
            viewholder.sportName3 = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name3);
            viewholder.avatar = (ImageView)convertView.findViewById(R.id.teacher_detail_item_touxiang);
            viewholder.workName = (TextView) convertView.findViewById(R.id.teacher_detail_item_work_name);
            convertView.setTag(viewholder);
        }else{
            viewholder=(ViewHolder)convertView.getTag();
        }
        // Written as "Y".equals, so a null flag counts as not Y and hides the badge. Both branches
        // run because a recycled row keeps its last visibility.
        if("Y".equals(items.get(position).is_show_huiyuan_icon)){
            viewholder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            viewholder.vipIcon.setVisibility(View.GONE);
        }
        if("Y".equals(items.get(position).is_show_renzheng_icon)){
            viewholder.certifiedIcon.setVisibility(View.VISIBLE);
        }else{
            viewholder.certifiedIcon.setVisibility(View.GONE);
        }
        viewholder.name.setText(items.get(position).realname);
        // Hex without the hash, so 00AA00 becomes #00AA00. Color.parseColor throws
        // IllegalArgumentException if the value is null or malformed.
        viewholder.name.setTextColor(Color.parseColor("#"+items.get(position).color));
        viewholder.workName.setText(items.get(position).xiangmu_name);
        //体育项目
        if(items.get(position).item.isEmpty()){
            // Runs when the sport string is empty and hides the first label. The string must not
            // be null, because isEmpty is called on it directly.
            viewholder.sportName1.setVisibility(View.GONE);
        }else{
            viewholder.sportName1.setVisibility(View.VISIBLE);
            viewholder.sportName1.setText(items.get(position).item);
        }
        // Avatar loaded as a bitmap with fitCenter and one fallback image for loading and error.
        // The transformed result is cached on disk, and the memory cache stays on.
        GlideApp
                .with(this.activity).asBitmap()
                .load(items.get(position).touxiang)
                .error(R.mipmap.zhan_course_new)
                .placeholder(R.mipmap.zhan_course_new)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewholder.avatar);
        return convertView;
    }
    static class ViewHolder {
        ImageView certifiedIcon;
        ImageView avatar;
        ImageView vipIcon;
        TextView name;
        TextView sportName1;
        TextView sportName2;
        TextView sportName3;
        TextView workName;
    }
}
