/*
 * Binds each CoachItemBean to one row of the layout passed in. The row shows realname,
 * renzheng_item, add_time and relieve_time as text, and Glide loads touxiang into the photo view.
 */
package com.lornenex.sporteducation.personalcenter.teachers.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.teachers.beans.CoachItemBean;

import java.util.List;

public class CoachListAdapter extends CommonAdapter<CoachItemBean> {
    /**
     * layoutId must name a layout that contains tv_name, tv_relationship, tv_add_time,
     * tv_relieve_time and iv_photo, because convert looks up each of those ids.
     */
    public CoachListAdapter(Context mContext, List<CoachItemBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoachItemBean item, int position) {
        holder.setTextById(R.id.tv_name, item.getRealname());
        holder.setTextById(R.id.tv_relationship, item.getRenzheng_item());
        holder.setTextById(R.id.tv_add_time, item.getAdd_time());
        holder.setTextById(R.id.tv_relieve_time, item.getRelieve_time());
        ImageView imageView = holder.findView(R.id.iv_photo);
        // The default avatar is both the placeholder shown while loading and the error image. A
        // null touxiang or a failed load therefore still leaves a picture. The memory cache stays
        // on, and RESOURCE keeps only the decoded, fitted result on disk.
        GlideApp.with(mContext).asBitmap().load(item.getTouxiang()).error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }
}
