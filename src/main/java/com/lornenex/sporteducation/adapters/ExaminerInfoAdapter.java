/*
 * Binds each exam record in the caller's list to one item_examiner_info row of three texts. The
 * list is held by reference, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ExaminerInfoInfo;

import java.util.List;

/**
 * An examiner's record: one row per exam refereed, with its exam point (k_name), the project
 * refereed and the time.
 */
public class ExaminerInfoAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The caller's list, not a copy; the caller notifies after changing it.
     */
    private final List<ExaminerInfoInfo.DataBean.ListDataBean> items;

    public ExaminerInfoAdapter(Activity activity, List<ExaminerInfoInfo.DataBean.ListDataBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_examiner_info, null);
            holder = new ViewHolder();
            // The holder's name field holds the exam point view and shows k_name.
            holder.name = convertView.findViewById(R.id.examiner_info_kaodian);
            holder.item = convertView.findViewById(R.id.examiner_info_item);
            holder.time = convertView.findViewById(R.id.examiner_info_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets all three texts, so a recycled row keeps nothing from its previous
        // record.
        ExaminerInfoInfo.DataBean.ListDataBean bean = items.get(position);
        holder.name.setText(bean.k_name);
        holder.item.setText(bean.referee_item);
        holder.time.setText(bean.time);
        return convertView;
    }

    static class ViewHolder {
        TextView name, item, time;
    }
}
