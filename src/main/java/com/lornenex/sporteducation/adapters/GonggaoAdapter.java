/*
 * Feeds a list widget with plain strings: a row is inflated from item_gonggao only when no
 * recycled view is offered, and on every call the string at that position is written into its
 * title TextView, so a reused row never keeps old text.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.List;

/**
 * 公告 list: one line of text per notice.
 */
public class GonggaoAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Held by reference and never copied, so edits made to this list elsewhere appear at the next
     * redraw after the adapter is notified; a null list makes getCount throw.
     */
    private final List<String> items;

    public GonggaoAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_gonggao, null);
        }
        TextView titleView = convertView.findViewById(R.id.gonggao_item_title);
        titleView.setText(items.get(position));
        return convertView;
    }
}
