/*
 * Lists project names and marks selection in one of two modes chosen by filterType. In "shanchang"
 * mode, compared case-insensitively, a row is selected when its position appears in
 * selectedPositions, so several rows can be selected at once. In any other mode only the row at
 * selectedIndex can show selected, and its item's isSelected flag decides the state. The fields
 * filterType, activity, items, selectedIndex and selectedPositions are set from outside before
 * binding, and filterType must be non-null because it is the receiver of equalsIgnoreCase.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.XiangMuInfo;

import java.util.List;

public class XiangMuAdapter extends BaseAdapter {
    public String filterType;
    Activity activity;
    List<XiangMuInfo.DataBean.ListDataBean> items;
    int selectedIndex;
    List<Integer> selectedPositions;
    /**
     * -1 means no row has been flipped yet, so the first bind of any row at selectedIndex flips
     * that item.
     */
    private int toggledIndex = -1;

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
            convertView = View.inflate(activity, R.layout.xiangmu_item, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).big_item_name);

        // The state is reset first, so a recycled view starts unselected in both modes.
        holder.nameView.setSelected(false);

        if (filterType.equalsIgnoreCase("shanchang")) {
            try {
                for (int i = 0; i < selectedPositions.size(); i++) {
                    // selectedPositions holds Integer values and position is an int, so == unboxes
                    // and compares values, not references.
                    if (selectedPositions.get(i) == position) {
                        LogUtils.error("---", "88888888888888");
                        holder.nameView.setSelected(true);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            holder.nameView.setSelected(false);
            // Example: with selectedIndex 2, the first bind of row 2 flips item 2 from false to
            // true and records 2; later rebinds show true; moving to 5 and back to 2 flips item 2
            // again, to false.
            if (selectedIndex == position) {
                LogUtils.error("---", "88888888888888");
                // The item's isSelected flips once when selectedIndex moves to this row. Later
                // binds of the same row keep its state.
                if (toggledIndex != position) {
                    toggledIndex = position;
                    items.get(position).isSelected = !items.get(position).isSelected;
                }
                holder.nameView.setSelected(items.get(position).isSelected);
            }

        }

        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;

    }
}
