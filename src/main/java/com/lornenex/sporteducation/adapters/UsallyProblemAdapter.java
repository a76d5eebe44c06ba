/*
 * Shows a ListView of entries with a title and content text, and reuses row views through a
 * ViewHolder kept in each view's tag. The row's delete icon is hidden on every bind.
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

public class UsallyProblemAdapter extends BaseAdapter {
    Activity activity;
    List<LifeLvliInfo.DataBean.ListDataBean> items;

    /**
     * The list is kept by reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    public UsallyProblemAdapter(Activity activity, List<LifeLvliInfo.DataBean.ListDataBean> items) {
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
            // Inflating with a null root means the layout params of the row XML's root are not
            // applied.
            convertView=View.inflate(activity, R.layout.usally_problem_item,null);
            holder=new ViewHolder();
            holder.content=convertView.findViewById(R.id.content);
            holder.title=convertView.findViewById(R.id.title);

            holder.deleteIcon=convertView.findViewById(R.id.delete);
            convertView.setTag(holder);//缓存载体对象
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.content.setText(items.get(position).content);
        holder.title.setText(items.get(position).title);

        // This runs on every bind, so a reused row also ends up with the icon GONE.
        holder.deleteIcon.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder{
        TextView content;//内容
        TextView title;//标题
        public ImageView deleteIcon;
    }
}
