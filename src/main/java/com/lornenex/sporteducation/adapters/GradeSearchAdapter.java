/*
 * Backs a list of result strings: getView inflates item_grade_search only when the list offers no
 * recycled view, then overwrites its text with the string at that position, so a reused row always
 * shows its current entry.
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
 * 成绩查询 results: one line of text per result.
 */
public class GradeSearchAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> items;

    public GradeSearchAdapter(Activity activity, List<String> items) {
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
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_grade_search, null);
        }
        TextView titleView = convertView.findViewById(R.id.grade_search_item_text);
        titleView.setText(items.get(position));
        return convertView;
    }
}
