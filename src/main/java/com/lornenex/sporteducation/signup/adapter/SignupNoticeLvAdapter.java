/*
 * Binds notice rows from fields read directly off NewsRecommendListDataBean: title, source and
 * time as text, and a picture loaded through Glide with a local image shown while loading and on
 * failure.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsRecommendListDataBean;

public class SignupNoticeLvAdapter extends CommonAdapter<NewsRecommendListDataBean> {

    /**
     * Protected, so only subclasses or code in this package can build it; it hands a null context,
     * null data and layout id 0 to the base constructor.
     */
    protected SignupNoticeLvAdapter() {
        super(null, null, 0);
    }

    @Override
    public void convert(ViewHolder holder, NewsRecommendListDataBean data, int position) {
        holder.setTextById(R.id.tv_content, data.arc_name);
        holder.setTextById(R.id.tv_from, data.source_name);
        holder.setTextById(R.id.tv_time, data.arc_addtime);

        ImageView ivInfo = (ImageView) holder.findView(R.id.iv_info);
        GlideApp.with(holder.getContext())
                .load(data.app_arc_pic)
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ivInfo);
    }
}
