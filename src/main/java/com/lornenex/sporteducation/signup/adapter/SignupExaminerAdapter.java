/*
 * Binds examiner rows: the real name goes into a text view, and Glide loads the photo URL
 * centre-cropped into the image view.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.SignupExaminerBean;

import java.util.List;

public class SignupExaminerAdapter extends CommonAdapter<SignupExaminerBean> {

    public SignupExaminerAdapter(Context context, List<SignupExaminerBean> mData, @LayoutRes int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignupExaminerBean data, int position) {
        holder.setTextById(R.id.tv_name, data.getRealname());
        ImageView ivPhoto = (ImageView) holder.findView(R.id.iv_photo);
        // The same local image fills the view while loading and when loading fails, so a recycled
        // row does not keep showing the previous examiner's photo.
        GlideApp.with(holder.getContext())
                .load(data.getTouxiang())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .centerCrop()
                .into(ivPhoto);
    }
}
