/*
 * Renders a list of strings in leixingliest_item rows and highlights the row whose position equals
 * selectedIndex. That row's text view is marked selected and coloured #4e8dec; every other row is
 * unselected and coloured #666666.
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

public class ZhuangtaiAdapter extends BaseAdapter {

    Context context;//上下文
    /**
     * Compared with each position in getView; as an int field it starts at 0, so the first row is
     * highlighted until the value is changed.
     */
    int selectedIndex;//标记某个列表是否已经被选中
    /**
     * Must be assigned before the adapter is queried, since getCount, getItem and getView all
     * dereference it.
     */
    List<String> items;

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.leixingliest_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        // Both branches set the selected state and the colour, because a recycled row would
        // otherwise keep the highlight of the position it showed before.
        if (selectedIndex == position) {
            holder.textView.setSelected(true);
            holder.textView.setTextColor(Color.parseColor("#4e8dec"));
        } else {
            holder.textView.setSelected(false);
            holder.textView.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }
}
