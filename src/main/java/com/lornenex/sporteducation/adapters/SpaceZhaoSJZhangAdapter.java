/*
 * Binds a list of ListBean entries into rows of the space_zsjz_item layout, each showing a name, a
 * time and an intro, and makes the whole row tappable. getView inflates a row once, keeps its
 * views in a ViewHolder stored as the row's tag, and reads that holder back when the list hands in
 * a recycled row. A tap logs the row's action fields and passes them to FocusLink.handleAction
 * together with the activity.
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

public class SpaceZhaoSJZhangAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's list is kept by reference, not copied, so later changes show only after
     * notifyDataSetChanged; it must be non-null because getCount calls size() on it directly.
     */
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;
    private String logTag = "--SpaceZhaoSJZhangAdapter--";

    public SpaceZhaoSJZhangAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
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
        // The id equals the position, so the third row gets id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.space_zsjz_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mainItem = convertView.findViewById(R.id.zsjz_main_item);

            viewHolder.title = convertView.findViewById(R.id.item_zsjz_title);
            viewHolder.time = convertView.findViewById(R.id.item_zsjz_time);
            viewHolder.content = convertView.findViewById(R.id.item_zsjz_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The three action values are read into locals at bind time so the click listener captures
        // this row's values; the listener is replaced on every bind, so a recycled row never fires
        // the action of the row it showed before.
        String goAction = items.get(position).getGo_action();
        String goActionId = items.get(position).getGo_action_id();
        String goActionText = items.get(position).getGo_action_text();
        viewHolder.title.setText(items.get(position).getName());
        viewHolder.time.setText(items.get(position).getTime());
        viewHolder.content.setText(items.get(position).getIntro());
        viewHolder.mainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error(logTag, "  招生简章的条目点击 goAction = " + goAction + "      goActionID =  " + goActionId);
                FocusLink.handleAction(activity, goAction, goActionId, goActionText);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView content;
        LinearLayout mainItem;
    }
}
