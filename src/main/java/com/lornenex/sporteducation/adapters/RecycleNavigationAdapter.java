/*
 * Lays out the home-page navigation menu from MenuListBean items. Each cell gets a fifth of the
 * screen width, an icon, an optional badge and a name. Binding sizes the cell, shows or hides the
 * badge, and loads both images with Glide without transformation. A tap records an analytics event
 * numbered by position, then runs the item's action through FocusLink.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.HomePagerInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.umeng.analytics.MobclickAgent;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.List;

public class RecycleNavigationAdapter extends RecyclerView.Adapter<RecycleNavigationAdapter.ViewHolder> {


    private Activity activity;
    private List<HomePagerInfo.DataBean.MenuListBean> dataList;
    /**
     * Screen width in pixels, supplied by the caller; each bind divides it by five to get the cell
     * width.
     */
    int screenWidth;

    public RecycleNavigationAdapter(Activity activity, List<HomePagerInfo.DataBean.MenuListBean> dataList, int screenWidth) {
        this.activity = activity;
        this.dataList = dataList;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ViewHolder.getNameView(viewHolder).setText(dataList.get(position).getKey_name());
        // The width is forced to a fifth of screenWidth on every bind, e.g. 1080 px gives 216 px
        // per item. The height is WRAP_CONTENT.
        ViewGroup.LayoutParams upBase = viewHolder.contentLayout.getLayoutParams();
        // A new params object is created only when contentLayout has none; either way, that object
        // is what gets assigned to itemView below.
        if (upBase == null) {
            upBase = new ViewGroup.LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        upBase.width = screenWidth / 5;
        viewHolder.itemView.setLayoutParams(upBase);
        // The badge is hidden when nav_above_icon is missing or empty, so a recycled row does not
        // keep an old badge.
        if(TextUtils.isEmpty(dataList.get(position).nav_above_icon)){
            ViewHolder.getBadgeImage(viewHolder).setVisibility(View.GONE);
        }else {
            ViewHolder.getBadgeImage(viewHolder).setVisibility(View.VISIBLE);
            GlideApp.with(activity).load(dataList.get(position).nav_above_icon).dontTransform().into(ViewHolder.getBadgeImage(viewHolder));
        }
        String keyIcon = dataList.get(position).getKey_icon();

        // Starting a new Glide load into the image cancels any earlier load still pending for that
        // view, so a recycled cell does not receive a stale icon.
        GlideApp.with(activity).load(keyIcon).dontTransform().into(ViewHolder.getImage(viewHolder));
        // The lambda captures this bind's position, which onItemClick uses for both the event name
        // and the action lookup.
        ViewHolder.getLayout(viewHolder).setOnClickListener(view -> onItemClick(position,view));

    }

    /**
     * The event id is "Navigation_" plus the one-based position, e.g. position 0 logs
     * "Navigation_1". The action is dispatched only after the event is sent.
     */
    private void onItemClick(int position, View view) {
        MobclickAgent.onEvent(activity, "Navigation_" + (position + 1));
        FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text() );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the layout's own size attributes while
        // leaving attachment to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_pager_navigation, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return !QuickWorkUtils.isNotEmpty(dataList)?0:dataList.size();
    }


    /**
     * Finds the cell's views by id once. The adapter reads contentLayout directly and reaches the
     * others through the static accessors.
     */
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
}
