/*
 * Shows a life-track list: each recycled row, with its views cached in a ViewHolder tag, gets an
 * item's time and name. A click on the row's main layout logs the item's go_action and
 * go_action_id, then passes all three go_action values and the adapter's activity to
 * FocusLink.handleAction. The listener is replaced on every bind, so a recycled row always acts
 * for the item it shows now.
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
 * 类描述：个人空间生活轨迹列表adapter: each row shows the period and what was done then, and opens
 * the row's action when tapped.
 */
public class SpaceLifeTrackAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;
    /**
     * Used only as the tag of the click log line.
     */
    private String logTag = "--SpaceLifeTrackAdapter--";

    public SpaceLifeTrackAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list throws here rather than showing an empty list.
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
            convertView = View.inflate(activity, R.layout.space_life_track_item, null);
            holder = new ViewHolder();
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.life_track_main_item);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Copied into finals so the anonymous listener captures this row's values; the click does
        // not read items again, so a later change to the list does not alter a bound row's action
        // until it is rebound.
        final String goAction = items.get(position).getGo_action();
        final String goActionId = items.get(position).getGo_action_id();
        final String goActionText = items.get(position).getGo_action_text();

        holder.timeView.setText(items.get(position).getTime());
        holder.contentView.setText(items.get(position).getName());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error(logTag, "  生活轨迹的条目点击 goAction = " + goAction + "      goActionID =  " + goActionId);
                FocusLink.handleAction(activity, goAction, goActionId, goActionText);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout mainLayout;
        TextView timeView;
        TextView contentView;
    }
}
