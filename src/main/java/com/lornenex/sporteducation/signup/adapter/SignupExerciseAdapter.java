/*
 * Binds grading exercise rows: a title made of the project name plus a fixed suffix, the signup
 * window, the rank text, and a centre-cropped picture loaded through Glide.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.SignupExerciseBean;

import java.util.List;

public class SignupExerciseAdapter extends CommonAdapter<SignupExerciseBean> {
    public SignupExerciseAdapter(Context context, List<SignupExerciseBean> mData, @LayoutRes int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignupExerciseBean data, int position) {
        holder.setTextById(R.id.tv_project_name, data.getItem() + "考级");
        // Start and end are joined as given with a dash, for example "09:00" and "18:00" show as
        // "09:00-18:00"; a null getter result shows as the text null.
        holder.setTextById(R.id.tv_date_time, data.getBaoming_start_time() + "-" + data.getBaoming_end_time());
        holder.setTextById(R.id.tv_levels, data.getRank());

        ImageView ivProjectPic = (ImageView) holder.findView(R.id.iv_project_pic);
        // asBitmap decodes to a still bitmap, so an animated image shows a single frame.
        GlideApp.with(holder.getContext())
                .asBitmap()
                .load(data.getDict_pic())
                .centerCrop()
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ivProjectPic);
    }

}
