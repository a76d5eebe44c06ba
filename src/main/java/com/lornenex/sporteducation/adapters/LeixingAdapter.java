/*
 * Shows a list of single-text rows and highlights the row at selectedPosition, marking it selected
 * and coloring it blue, while every other row is grey. There is no constructor, so context and
 * items are package-visible fields that must be assigned before the list asks for rows.
 */
package com.lornenex.sporteducation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.List;

public class LeixingAdapter extends BaseAdapter {
    Context context;
    List<String> items;
    /**
     * Defaults to 0, so the first row is highlighted until this field is changed.
     */
    int selectedPosition;
    @Override
    public int getCount() {
        // Throws if items was never assigned.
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
        public TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.leixingliest_item, null);
            holder = new ViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();//条目不为空，赋值VIEW
        }
        holder.textView.setText(items.get(position));

        // Both branches reset the selected flag and the color, because a recycled view may come
        // from the highlighted row.
        if(selectedPosition==position){
            holder.textView.setSelected(true);
            holder.textView.setTextColor(Color.parseColor("#4e8dec"));
        }else{
            holder.textView.setSelected(false);
            holder.textView.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
}
