/*
 * Binds each SigninExamineeItemDataBean in the list to one row of the given layout. The
 * constructor hands the list and layout id to CommonAdapter. convert fills one row: it loads the
 * bean's picture into an image view with Glide, then writes the item, rank and sign count into
 * three text views.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.SigninExamineeItemDataBean;

import java.util.List;

/**
 * 签到考生适配器
 *
 */

public class SigninExamineeAdapter extends CommonAdapter<SigninExamineeItemDataBean> {


    /**
     * 签到考生适配器
     */
    public SigninExamineeAdapter(Context context, List<SigninExamineeItemDataBean> mListViewDatas, @LayoutRes int layoutId) {
        super(context, mListViewDatas, layoutId);
    }

    /**
     * 转换 刷新数据
     */
    @Override
    public void convert(ViewHolder holder, SigninExamineeItemDataBean t, int position) {
        // One mipmap serves as both placeholder and error image, so a row shows it while loading
        // and keeps it if the load fails. Class.cast throws ClassCastException if R.id.iv_project
        // is not an ImageView.
        GlideApp.with(mContext)
                .load(t.getDict_pic())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(ImageView.class.cast(holder.findView(R.id.iv_project)));
        holder.setTextById(R.id.tv_project_rank,t.getItem());
        // Appends the R.string.rank text right after the raw rank value with no separator, so a
        // rank of 3 shows as "3" followed by that string.
        holder.setTextById(R.id.tv_rank,t.getRank()+mContext.getString(R.string.rank));
        holder.setTextById(R.id.tv_signin_num,t.getSign_num());
    }
}
