/*
 * Fills a list of invoice-title rows, each a text and a check image, and marks at most one row as
 * selected. The owner calls setSelectedIndex, which stores the position and redraws the list.
 * getView then sets the check image's selected state only on the row whose position matches the
 * stored one.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.FaPiaoListInfo;

import java.util.List;

/**
 * 类描述：发票抬头列表 (row 0 is the "不需要发票" choice)
 */
public class FapiaoAdapter extends BaseAdapter {
    Activity activity;
    List<FaPiaoListInfo.DataBean.ListDataBean> items;

    public FapiaoAdapter(Activity activity, List<FaPiaoListInfo.DataBean.ListDataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * -1 matches no row, so nothing is checked until setSelectedIndex is called; a position past
     * the end of the list also checks nothing.
     */
    int selectedPosition = -1;

    public void setSelectedIndex(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // Recycled rows reuse the holder kept in their tag, so findViewById runs only when a row
        // is first inflated.
        if (view == null) {
            view = View.inflate(activity, R.layout.fapiao_list_item, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //对视图进行填充
        holder.contentView.setText(items.get(position).fapiao_title);
        // Both branches are needed because a recycled view may still carry the selected state of
        // the row it showed before.
        if (selectedPosition == position) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }
        return view;
    }

    class ViewHolder {
        TextView contentView;
        ImageView checkBox;
    }
}
