/*
 * Fills each current-student cell with the student's real name and an avatar loaded through Glide
 * from the touxiang URL, showing a fallback image when that load fails.
 */
package com.lornenex.sporteducation.personalcenter.students.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.students.beans.NowStudentItemBean;

import java.util.List;

/**
 * 当前学员列表
 *
 */

public class NowStudentsAdapter extends CommonAdapter<NowStudentItemBean> {

    public NowStudentsAdapter(Context context, List<NowStudentItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, NowStudentItemBean item, int position) {
        holder.setTextById(R.id.tv_name, item.getRealname());
        ImageView iv_photo = (ImageView) holder.findView(R.id.iv_photo);
        // mContext comes from CommonAdapter. A failed or empty load shows zhan_course_new. No
        // placeholder is set, so nothing stands in while the avatar loads.
        GlideApp.with(mContext)
                .load(item.getTouxiang())
                .error(R.mipmap.zhan_course_new)
                .into(iv_photo);
    }
}
