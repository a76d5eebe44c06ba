/*
 * Fills search_result_item rows with one string each, reusing views through a tag-stored
 * ViewHolder. Only the name text is set from the data. The other views are looked up and cached in
 * the holder but keep whatever the layout inflates with, or what a recycled row last showed.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.List;

public class JiaoXuelistAdapter extends BaseAdapter {
       Activity activity;
       List<String> items;
    public JiaoXuelistAdapter(Activity activity,List<String> items){
        this.activity=activity;
        this.items=items;
    }
    @Override
    public int getCount() {
        // items must be non-null; a null list throws here.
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
        // Inflation and every findViewById run once per new row; recycled rows skip them by
        // reading the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.search_result_item, null);
            holder = new ViewHolder();

            holder.audioIcon = (ImageView) convertView.findViewById(R.id.teacher_detail_item_is_adutio);

            holder.vipIcon = (ImageView) convertView.findViewById(R.id.teacher_detail_item_isvip);
            holder.nameText = (TextView) convertView.findViewById(R.id.teacher_detail_item_name);

            holder.sportName1Text = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name1);
            holder.sportName2Text = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name2);
            holder.sportName3Text = (TextView) convertView.findViewById(R.id.teacher_detail_item_sport_name3);
            holder.avatar = (ImageView) convertView.findViewById(R.id.teacher_detail_item_touxiang);

            holder.workText = (TextView) convertView.findViewById(R.id.teacher_detail_item_work_name);
            convertView.setTag(holder);//设置holder进入convertv
        } else {
            holder = (ViewHolder) convertView.getTag();//如果已有convertv则直接取出holder
        }
        // Only the name is bound, so a recycled row's other views keep their earlier content.
        holder.nameText.setText(items.get(position));


        return convertView;
    }
    /**
     * Caches the row's child views so binding needs no lookups.
     */
    class ViewHolder {
         ImageView audioIcon,avatar,vipIcon;
         TextView nameText,sportName1Text,sportName2Text,sportName3Text,workText;

    }
}
