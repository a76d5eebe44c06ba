/*
 * Lists search-history strings, each row with a delete button. Deleting removes the entry from the
 * shared list, rewrites the whole history to SPUtils under "search_history" as one comma-joined
 * string, and then refreshes the list. The items list belongs to the caller and is changed in
 * place.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;

import java.util.List;

/**
 * 类描述：搜索历史记录列表
 */
public class SearchHistoryListAdapter extends BaseAdapter {

    public List<String> items;
    public Activity activity;

    public SearchHistoryListAdapter(List<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(activity, R.layout.search_history_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.search_history_item_context);
            holder.deleteButton = view.findViewById(R.id.search_history_item_cacle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (items != null) {
            holder.textView.setText(items.get(position));
        }
        // The listener is set on every bind, replacing the one on a recycled row, so the captured
        // position always matches the row now shown.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position captured at bind time; the caller's list shrinks too,
                // because items is the very list passed to the constructor.
                items.remove(position);
                LogUtils.errorWithContext(activity, items.toString());
                //更新数据
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < items.size(); i++) {
                    buffer.append(items.get(i) + ",");
                }
                SPUtils.putString("search_history", buffer.toString());
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class ViewHolder {
        TextView textView;
        ImageView deleteButton;
    }

}
