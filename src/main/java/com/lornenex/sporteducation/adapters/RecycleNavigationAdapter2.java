/*
 * Renders the navigation menu with a look the caller tunes through public fields: column count,
 * item layout, text size, color and weight, image size, title padding and analytics prefix. Each
 * bind applies language-dependent title wrapping, then only those overrides that differ from their
 * sentinel values, then sizes the cell to screenWidth divided by columns. Taps pass through a
 * login check unless the item says none is needed. Either the default analytics event or the
 * caller's listener records the tap before the action runs.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.BaseConfigKt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.HomePagerInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.List;

public class RecycleNavigationAdapter2 extends RecyclerView.Adapter<RecycleNavigationAdapter2.ViewHolder> {


    private Activity activity;
    private List<HomePagerInfo.DataBean.MenuListBean> dataList;
    int screenWidth;
    /**
     * Cell width is screenWidth / columns, so columns must not be zero or the division throws
     * ArithmeticException. With 1080 px and 4 columns, each cell is 270 px.
     */
    public int columns = 5;
    /**
     * Read only in onCreateViewHolder, so a change affects only rows created afterwards. The
     * layout must contain every id the ViewHolder looks up.
     */
    public int itemLayoutRes = R.layout.item_home_pager_navigation2;
    /**
     * A value of -1 means the layout's value is kept. textColor uses -99 instead, because -1 is
     * the int value of opaque white.
     */
    public int textSize = -1;
    public int textColor = -99;
    public int itemWidth = -1;
    public int itemHeight = -1;
    public int paddingTop = -1;
    public boolean bold = false;

    public String eventPrefix = "N23_top";

    public RecycleNavigationAdapter2(Activity activity, List<HomePagerInfo.DataBean.MenuListBean> dataList, int screenWidth) {
        this.activity = activity;
        this.dataList = dataList;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // When the stored "lang" equals "English", the title may wrap over several lines with no
        // width cap. Any other value keeps it on one line of at most 6 ems.
        if(TextUtils.equals(SPUtils.getString2("lang",""),"English")){
            ViewHolder.getNameView(viewHolder).setMaxEms(999);
            ViewHolder.getNameView(viewHolder).setSingleLine(false);
        }else{
            ViewHolder.getNameView(viewHolder).setMaxEms(6);
            ViewHolder.getNameView(viewHolder).setSingleLine(true);
        }
        // Bold is only ever applied, never cleared, so the flag works adapter-wide rather than per
        // item.
        if (bold) {
            ViewHolder.getNameView(viewHolder).setTypeface(null, Typeface.BOLD);
        }
        if (textSize != -1) {
            ViewHolder.getNameView(viewHolder).setTextSize(textSize);
        }
        if (textColor != -99) {
            ViewHolder.getNameView(viewHolder).setTextColor(textColor);
        }
        // The image is resized only when both itemWidth and itemHeight are set; setting just one
        // has no effect.
        if (itemHeight != -1 && itemWidth != -1) {
            ViewGroup.LayoutParams layoutParams = ViewHolder.getImage(viewHolder).getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            ViewHolder.getImage(viewHolder).setLayoutParams(layoutParams);
        }
        if (paddingTop != -1) {
            ViewHolder.getNameView(viewHolder).setPadding(0, paddingTop, 0, 0);
        }
        ViewHolder.getNameView(viewHolder).setText(dataList.get(position).getKey_name());
        ViewGroup.LayoutParams upBase = viewHolder.contentLayout.getLayoutParams();
        if (upBase == null) {
            upBase = new ViewGroup.LayoutParams(screenWidth / columns, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        upBase.width = screenWidth / columns;
        viewHolder.itemView.setLayoutParams(upBase);
        if(TextUtils.isEmpty(dataList.get(position).nav_above_icon)){
            ViewHolder.getBadgeImage(viewHolder).setVisibility(View.GONE);
        }else {
            ViewHolder.getBadgeImage(viewHolder).setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(dataList.get(position).nav_above_icon)
                    .dontTransform()
                    .into(ViewHolder.getBadgeImage(viewHolder));
        }
        String keyIcon = dataList.get(position).getKey_icon();

        Glide.with(activity)
                .load(keyIcon)
                .dontTransform()
                .into(ViewHolder.getImage(viewHolder));
        ViewHolder.getLayout(viewHolder).setOnClickListener(view -> onItemClick(position,view));

    }

    private void onItemClick(int position, View view) {
        // Only the exact value "N" skips the login check. Any other value, including null, hands
        // the same work to runIfLoggedIn.
        if ("N".equals(dataList.get(position).is_need_login)) {
            if(listener==null) {
                // Without a listener, the event id is eventPrefix plus the one-based position,
                // e.g. "N23_top3" for position 2. A listener replaces this event entirely.
                MobclickAgent.onEvent(activity, eventPrefix + (position + 1));
            }else{
                listener.onItemEvent(position,dataList.get(position));
            }
            FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text() );
        } else {
            BaseConfigKt.runIfLoggedIn(activity, ()->{
                if(listener==null) {
                    MobclickAgent.onEvent(activity, eventPrefix + (position + 1));
                }else{
                    listener.onItemEvent(position,dataList.get(position));
                }
                FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text() );
                return null;
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(
                itemLayoutRes,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return !QuickWorkUtils.isNotEmpty(dataList)?0:dataList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup contentLayout;

        private LinearLayout layout;
        private ImageView badgeImage;
        private ImageView image;
        private TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_item);
            image = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.txt_name);
            badgeImage = itemView.findViewById(R.id.tibiao);
            contentLayout = itemView.findViewById(R.id.lyContext);
        }

        static ImageView getImage(ViewHolder viewHolder) {
            return viewHolder.image;
        }

        static LinearLayout getLayout(ViewHolder viewHolder) {
            return viewHolder.layout;
        }

        static TextView getNameView(ViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        static ImageView getBadgeImage(ViewHolder viewHolder) {
            return viewHolder.badgeImage;
        }
    }

    /**
     * 打点回调
     */
    public onMobclickAgentListener listener;

    /**
     * Lets the owner record a tap itself, from the position and item, instead of the default
     * MobclickAgent event.
     */
    public interface onMobclickAgentListener {
        void onItemEvent(int position, HomePagerInfo.DataBean.MenuListBean itemData);
    }
}
