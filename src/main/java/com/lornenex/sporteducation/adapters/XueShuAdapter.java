/*
 * Shows a list of posts with a title, a publication time prefixed by "发表时间：", and content. Row
 * views are reused through a ViewHolder kept in each view's tag, and the delete icon is hidden on
 * every bind.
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

public class XueShuAdapter extends BaseAdapter {
    Activity activity;
    List<LifeLvliInfo.DataBean.ListDataBean> items;

    /**
     * The list is kept by reference, so caller changes appear after notifyDataSetChanged.
     */
    public XueShuAdapter(Activity activity,List<LifeLvliInfo.DataBean.ListDataBean> items) {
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            // Inflating with a null root skips the layout params of the row XML's root.
            convertView=View.inflate(activity, R.layout.xueshu_item,null);
            holder=new ViewHolder();
            holder.contentView=convertView.findViewById(R.id.content);
            holder.timeView=convertView.findViewById(R.id.time);
            holder.titleView=convertView.findViewById(R.id.biaoti);

            holder.deleteIcon=convertView.findViewById(R.id.delete);
            convertView.setTag(holder);//缓存载体对象
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).title);
        // String concatenation turns a null time into the text "null" after the prefix.
        holder.timeView.setText("发表时间："+items.get(position).time);
        holder.contentView.setText(items.get(position).content);

        // Set on every bind, so recycled rows also keep the delete icon hidden.
        holder.deleteIcon.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder{
        TextView contentView;//内容
        TextView timeView;//时间
        TextView titleView;//标题
        public ImageView deleteIcon;
    }
}
