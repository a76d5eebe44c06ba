/*
 * Binds each SigninedExamineeSigninDataItemBean in the list to one row of the given layout.
 * convert loads the bean's photo into an image view with Glide, then writes the sign order, real
 * name and add time into three text views.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninedExamineeSigninDataItemBean;

import java.util.List;

/**
 * 已签到考生
 *
 */

public class SigninedExamineeAdapter extends CommonAdapter<SigninedExamineeSigninDataItemBean> {
    public SigninedExamineeAdapter(Context context, List<SigninedExamineeSigninDataItemBean> mListViewDatas, @LayoutRes int layoutId) {
        super(context, mListViewDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SigninedExamineeSigninDataItemBean t, int position) {
        // The same mipmap is used as placeholder and error image, so a missing or failed photo
        // looks the same as one still loading. Class.cast fails with ClassCastException if
        // R.id.iv_pic is not an ImageView.
        GlideApp.with(mContext)
                .load(t.getAn_inch_photo())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ImageView.class.cast(holder.findView(R.id.iv_pic)));
        // The three values go to the holder exactly as the bean holds them, with no formatting, so
        // the time text appears in whatever form it was stored.
        holder.setTextById(R.id.tv_signined_num,t.getSign_sort());
        holder.setTextById(R.id.tv_signined_name,t.getRealname());
        holder.setTextById(R.id.tv_signined_time,t.getAddtime());

    }
}
