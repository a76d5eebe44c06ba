/*
 * Shows personal-space honor entries as a picture, title and intro. A click on a row's main layout
 * opens the entry's go_action target through FocusLink. Views are reused through a static
 * ViewHolder kept in the row tag. The action values are copied into final locals at bind time, so
 * a click uses the item most recently bound to that row.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ProficentSpaceInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

/**
 * 类描述：个人空间个人荣誉列表adapter
 */
public class SpaceHonorAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;
    private String logTag = "--SpaceHonorAdapter--"; // 定义日志的标签

    public SpaceHonorAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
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
            convertView = View.inflate(activity, R.layout.space_honor_item, null);
            holder = new ViewHolder();
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.honor_item_main);
            holder.picView = (ImageView) convertView.findViewById(R.id.item_im_pic);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_tv_content);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These are read once per bind and captured by the listener; later changes to the list
        // reach the click only after the row is bound again.
        final String goAction = items.get(position).getGo_action();
        final String goActionId = items.get(position).getGo_action_id();
        final String goActionText = items.get(position).getGo_action_text();
        GlideUtils.loadImageWithGifSupport(activity, items.get(position).getPic(), holder.picView);
        holder.titleView.setText(items.get(position).getName());
        holder.contentView.setText(items.get(position).getIntro());
        // 条目点击事件
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged at error level with the action and id; the action text is
                // not logged.
                LogUtils.error(logTag, "  个人荣誉的条目点击 goAction = " + goAction + "      goActionID =  "+ goActionId);
                // FocusLink.handleAction receives the activity as context, plus the three values
                // captured at bind.
                FocusLink.handleAction(activity, goAction, goActionId, goActionText);
            }
        });
        return convertView;
    }

    /**
     * Because the class is static, a holder keeps no reference to the adapter or its activity.
     */
    static class ViewHolder {
        LinearLayout mainLayout;
        ImageView picView;
        TextView titleView;
        TextView contentView;
    }
}
