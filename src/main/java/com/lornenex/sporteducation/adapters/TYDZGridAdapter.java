/*
 * Shows TiYuZhaoShengBean menu entries as a RecyclerView of images loaded from key_icon. A tap on
 * an image checks whether the entry requires login; if it does and no uid is stored, it opens
 * LogInActivity instead, otherwise it passes the entry's action, action_id and action_text to
 * FocusLink.handleAction.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;

import java.util.List;

public class TYDZGridAdapter extends RecyclerView.Adapter<TYDZGridAdapter.ViewHolder> {
    private final Activity activity;
    private final List<TiYuZhaoShengBean.DataBean.MenuListBean> menuItems;

    public TYDZGridAdapter(Activity activity, List<TiYuZhaoShengBean.DataBean.MenuListBean> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideApp.with(activity).load(menuItems.get(position).key_icon).into(holder.image);
        holder.image.setOnClickListener(view -> {
            // equalsIgnoreCase makes "y" count as well as "Y"; a null is_need_login lets the tap
            // through without a login check.
            if ("Y".equalsIgnoreCase(menuItems.get(position).is_need_login)) {
                // 判断是否登录
                String uid = SPUtils.getString2("uid", "");
                // A null or empty uid counts as logged out; the action is then dropped rather than
                // kept, so the user must tap again after logging in.
                if (TextUtils.isEmpty(uid)) {
                    activity.startActivity(new Intent(activity, LogInActivity.class));
                    return;
                }
            }
            FocusLink.handleAction(activity, menuItems.get(position).action, menuItems.get(position).action_id, menuItems.get(position).action_text);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tydz_picture, null));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero items, so RecyclerView never calls onBindViewHolder for it.
        return menuItems == null ? 0 : menuItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
        }
    }
}
