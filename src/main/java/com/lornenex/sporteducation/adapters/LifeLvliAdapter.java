/*
 * Binds each ListDataBean's content and time into life_lvli_item rows, reusing views through a
 * tag-stored ViewHolder. The delete icon is hidden on every bind. The top icon is looked up and
 * cached but never changed.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.LifeLvliInfo;

import java.util.List;

public class LifeLvliAdapter extends BaseAdapter {
    Activity activity;
    List<LifeLvliInfo.DataBean.ListDataBean> items;
    public LifeLvliAdapter(Activity activity, List<LifeLvliInfo.DataBean.ListDataBean> items){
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
    public class ViewHolder{
        public ImageView topIcon,deleteIcon;
        public TextView contentText,timeText;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        // Views are looked up once per new row; recycled rows take the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.life_lvli_item, null);
            holder = new ViewHolder();

            holder.contentText=(TextView)convertView.findViewById(R.id.content);
            holder.timeText=(TextView)convertView.findViewById(R.id.time);
            holder.topIcon=(ImageView)convertView.findViewById(R.id.zhijin);
            holder.deleteIcon=(ImageView)convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();//条目不为空，赋值VIEW
        }
        holder.contentText.setText(items.get(position).content);
        holder.timeText.setText(items.get(position).time);
        // GONE hides the icon and takes away its space too, and setting it on every bind keeps
        // recycled rows consistent.
        holder.deleteIcon.setVisibility(View.GONE);
        return convertView;
    }
}
