/*
 * RecyclerView adapter for personal-space works, showing title, time, intro and picture. Clicking
 * the main layout logs the entry's action and passes it to FocusLink. onCreateViewHolder inflates
 * space_zhuozuo_item, and the ViewHolder looks up its five views once in its constructor.
 * onBindViewHolder then fills them for each position through the holder's static getters.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ProficentSpaceInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

/**
 * 类描述：个人空间著作列表adapter
 */
public class SpaceRecyZhuZuoAdapter extends RecyclerView.Adapter<SpaceRecyZhuZuoAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items;
    private String logTag = "--SpaceRecyZhuZuoAdapter--"; // 定义日志的标签

    public SpaceRecyZhuZuoAdapter(Activity activity, List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public SpaceRecyZhuZuoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing viewGroup with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView still does the attaching itself.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.space_zhuozuo_item, viewGroup, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int positon) {

        // These are copied to finals so the anonymous listener can capture this item's values.
        final String goAction = items.get(positon).getGo_action();
        final String goActionId = items.get(positon).getGo_action_id();
        final String goActionText = items.get(positon).getGo_action_text();
        ViewHolder.getTitle(viewHolder).setText(items.get(positon).getName());
        ViewHolder.getTime2(viewHolder) .setText(items.get(positon).getTime());
        ViewHolder.getContent(viewHolder) .setText(items.get(positon).getIntro());
        GlideUtils.loadImageWithGifSupport(activity, items.get(positon).getPic(), ViewHolder.getPicture(viewHolder));
        // A rebind for another item replaces this listener, so clicks always follow the current
        // item.
        ViewHolder.getMainLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.error(logTag, "  著作的条目点击 goAction = " + goAction + "      goActionID =  "+ goActionId);
                FocusLink.handleAction(activity, goAction, goActionId, goActionText);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static nested holder whose private view fields are reached through static getters that take
     * the holder as their argument.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private ImageView picView;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;

        public ViewHolder(View view) {
            // super stores the row as itemView, which RecyclerView uses for layout and recycling.
            super(view);
            // Each findViewById runs once per holder; an id missing from the layout leaves its
            // field null, and binding then throws.
            mainLayout = (LinearLayout) view.findViewById(R.id.zhuzuo_main_item);
            picView = (ImageView) view.findViewById(R.id.item_im_pic);
            titleView = (TextView) view.findViewById(R.id.item_tv_title);
            timeView = (TextView) view.findViewById(R.id.item_tv_time);
            contentView = (TextView) view.findViewById(R.id.item_tv_content);
        }

        static ImageView getPicture(SpaceRecyZhuZuoAdapter.ViewHolder holder) {
            return holder.picView;
        }

        static TextView getContent(SpaceRecyZhuZuoAdapter.ViewHolder holder) {
            return holder.contentView;
        }

        static TextView getTime2(SpaceRecyZhuZuoAdapter.ViewHolder holder) {
            return holder.timeView;
        }

        static TextView getTitle(SpaceRecyZhuZuoAdapter.ViewHolder holder) {
            return holder.titleView;
        }

        static LinearLayout getMainLayout(SpaceRecyZhuZuoAdapter.ViewHolder holder) {
            return holder.mainLayout;
        }
    }
}
