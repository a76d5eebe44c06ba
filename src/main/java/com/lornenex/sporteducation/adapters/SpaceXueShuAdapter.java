/*
 * Shows personal-space academic entries with a title, time and intro. A click on a row's main
 * layout sends the entry's action, id and text to FocusLink. It follows the honor list's pattern,
 * minus the picture: a static ViewHolder kept in the view tag, values read fresh on each bind, and
 * action fields captured as finals for the listener.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ProficentSpaceInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;

import java.util.List;

/**
 * 类描述：个人空间学术列表adapter
 */
public class SpaceXueShuAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;
    private String logTag = "--SpaceXueShuAdapter--"; // 定义日志的标签

    public SpaceXueShuAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.space_xueshu_item, null);
            holder = new ViewHolder();
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.xueshu_main_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_tv_content);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These are captured per bind so the listener keeps this row's values; a recycled row gets
        // a new listener with new values.
        final String goAction = items.get(position).getGo_action();
        final String goActionId = items.get(position).getGo_action_id();
        final String goActionText = items.get(position).getGo_action_text();

        // All three texts are set on every bind, so no text from an earlier item remains on a
        // recycled row.
        holder.titleView.setText(items.get(position).getName());
        holder.timeView.setText(items.get(position).getTime());
        holder.contentView.setText(items.get(position).getIntro());

        // 条目点击事件
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action and id are logged at error level before the handoff; the action text
                // is only passed on.
                LogUtils.error(logTag, "  学术的条目点击 goAction = " + goAction + "      goActionID =  "+ goActionId);
                FocusLink.handleAction(activity, goAction, goActionId, goActionText);
            }
        });
        return convertView;
    }

    /**
     * Because the class is static, holders keep no reference to the adapter or its activity.
     */
    static class ViewHolder {
        LinearLayout mainLayout;
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
