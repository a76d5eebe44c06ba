/*
 * Binds each all-students row: the real name, renzheng_item, add time and relieve time as text,
 * plus an avatar loaded as a bitmap.
 */
package com.lornenex.sporteducation.personalcenter.students.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.students.beans.StudentsItemBean;

import java.util.List;

/**
 * 学员列表
 *
 */

public class StudentsAdapter extends CommonAdapter<StudentsItemBean> {

    public StudentsAdapter(Context context, List<StudentsItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, StudentsItemBean item, int position) {
        holder.setTextById(R.id.tv_name, item.getRealname());
        holder.setTextById(R.id.tv_relationship, item.getRenzheng_item());
        holder.setTextById(R.id.tv_add_time, item.getAdd_time());
        holder.setTextById(R.id.tv_relieve_time, item.getRelieve_time());
        ImageView ivPhoto = (ImageView) holder.findView(R.id.iv_photo);
        // The default avatar is shown both while loading and when the load fails. The image is
        // scaled with fitCenter, memory caching stays on, and the disk cache keeps the decoded,
        // transformed resource. When a row is bound again after scrolling, the fitted bitmap is
        // reused instead of fetching and decoding the URL once more.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getTouxiang())
                .error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPhoto);
    }
}
