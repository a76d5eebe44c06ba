/*
 * Lists address entries, with a checkbox image marking a single selection. The chosen index is
 * kept in selectedPosition. setSelectedPosition stores a new index and refreshes the list, and
 * getView marks only the row whose position equals it.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ShouhuoListInfo;

import java.util.List;

/**
 * 类描述：收货地址列表
 */
public class ShouhuoAdapter extends BaseAdapter {
    Activity activity;
    List<ShouhuoListInfo.DataBean.ListDataBean> items;

    public ShouhuoAdapter(Activity activity, List<ShouhuoListInfo.DataBean.ListDataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The starting value of -1 matches no row, so nothing is selected; an index past the list end
     * also selects nothing.
     */
    int selectedPosition = -1;

    public void setSelectedPosition(int position) {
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

        if (view == null) {
            // The row reuses the fapiao_list_item layout, reading its content and checkbox views.
            view = View.inflate(activity, R.layout.fapiao_list_item, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.checkBox = (ImageView) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //对视图进行填充
        holder.contentView.setText(items.get(position).address_info);
        // Both cases set the state, so a recycled row never keeps an old selection; after
        // setSelectedPosition(2), only row 2 is selected.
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
