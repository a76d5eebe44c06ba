/*
 * Binds athlete search results to list rows. Each row shows a name in a color supplied per item, a
 * project name, one sport label, optional member and certified badges, and an avatar loaded
 * through Glide. Rows are recycled through a ViewHolder stored as the view's tag, so each bind
 * must set every field and both visibility states again.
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

public class AthleteSearchAdapter extends BaseAdapter {
    /**
     * Results in display order; getCount and getItem read this list directly.
     */
    List<SearchResultInfo.DataBean.YundongyuanBean.ListBeanX> items;
    Activity activity;
    public AthleteSearchAdapter(Activity activity, List<SearchResultInfo.DataBean.YundongyuanBean.ListBeanX> items) {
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
        // A new row is inflated against the parent without attaching, so the layout params from
        // XML are kept. Its child views are looked up once here and cached in the holder.
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item,parent,false);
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
        // The badge flags must not be null here. Only the exact string Y shows a badge; any other
        // value hides it. Both branches are needed because a recycled row still carries the
        // previous row's visibility.
        if(items.get(position).is_show_huiyuan_icon.equals("Y")){
            viewholder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            viewholder.vipIcon.setVisibility(View.GONE);
        }
        if(items.get(position).is_show_renzheng_icon.equals("Y")){
            viewholder.certifiedIcon.setVisibility(View.VISIBLE);
        }else{
            viewholder.certifiedIcon.setVisibility(View.GONE);
        }
        viewholder.name.setText(items.get(position).realname);
        // The color field is hex without the leading hash, so FF6600 becomes #FF6600.
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse.
        viewholder.name.setTextColor(Color.parseColor("#"+items.get(position).color));
        //项目
        viewholder.workName.setText(items.get(position).xiangmu_name);
        //体育项目
        if(items.get(position).item.isEmpty()){
            // Runs when the sport string is empty and hides the first label instead of showing it
            // blank. The string must not be null.
            viewholder.sportName1.setVisibility(View.GONE);
        }else{
            viewholder.sportName1.setVisibility(View.VISIBLE);
            viewholder.sportName1.setText(items.get(position).item);
        }

        // Loads the avatar as a bitmap scaled with fitCenter and shows the same fallback image
        // while loading and on error. RESOURCE caches the transformed result on disk, and the
        // memory cache stays on.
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
    /**
     * Static, so a holder keeps no reference to the adapter.
     */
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
