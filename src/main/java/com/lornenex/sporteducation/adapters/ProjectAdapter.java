/*
 * Lists strings in rows that each have a delete button. Pressing the button removes that string
 * from the backing list and calls notifyDataSetChanged so the ListView redraws. No constructor is
 * declared, so activity and items must be assigned before the adapter is attached: getView
 * inflates with activity, and every count reads items.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {
    Activity activity;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.edit_project_item, null);
            holder = new ViewHolder();
            holder.deleteButton = convertView.findViewById(R.id.delete);
            holder.textView = convertView.findViewById(R.id.edit_project_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        // The listener captures this bind's position and is replaced on each bind, so after a
        // removal the refresh gives every visible row its new index. With [A, B, C], deleting at 0
        // leaves [B, C], and the row now showing B then deletes index 0.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

        /**
         * Declared as an inner class rather than static, so each holder keeps a reference to its
         * adapter.
         */
        class ViewHolder {
            TextView textView;
            ImageView deleteButton;

        }
}
