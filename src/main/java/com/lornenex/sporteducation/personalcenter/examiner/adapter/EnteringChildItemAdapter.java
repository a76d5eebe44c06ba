/*
 * Binds one child row inside an expanded exam-site group. It loads the row's picture with Glide,
 * falling back to a placeholder on load or error, and shows the item name joined with its rank and
 * the sign-in count. A tap on the row background is passed to the slide-click listener as a pair:
 * the enclosing group's position and this row's position. EnteringKaodianAdapter builds one of
 * these per expanded group at bind time, giving it that group's index and then setting the
 * listener.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.GradItemSlideClickListener;
import com.lornenex.sporteducation.personalcenter.examiner.beans.EnteringScoreItemBean;

import java.util.List;

public class EnteringChildItemAdapter extends CommonAdapter<EnteringScoreItemBean> {
    private GradItemSlideClickListener slideClickListener;
    /**
     * Index of the enclosing group row, fixed at construction; it is always sent as the first
     * argument of onSlideClick, so the listener can tell which group a child tap came from.
     */
    private int parentPosition;

    EnteringChildItemAdapter(Context context, List<EnteringScoreItemBean> mData, int layoutId, int parentPosition) {
        super(context, mData, layoutId);
        this.parentPosition = parentPosition;
    }

    @Override
    public void convert(ViewHolder holder, EnteringScoreItemBean data, int position) {
        GlideApp.with(mContext)
                .load(data.getDict_pic())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into((ImageView) holder.findView(R.id.iv_project));

        // The rank part is added only when rank is non-empty: two spaces, the rank, then the rank
        // string resource. For example, item "Run" with rank "3" shows "Run  3" followed by that
        // resource text, and with an empty rank it shows just "Run".
        StringBuilder projectAndRank = new StringBuilder(data.getItem());
        String rank = data.getRank();
        if (!TextUtils.isEmpty(rank)) {
            projectAndRank.append("  ");
            projectAndRank.append(rank);
            projectAndRank.append(mContext.getString(R.string.rank));
        }
        holder.setTextById(R.id.tv_project_rank, projectAndRank.toString());
        holder.setTextById(R.id.tv_signin_num, data.getSign_num());
        // The lambda captures this bind's position, so the reported child index always matches the
        // row that was bound.
        holder.setOnClickListenerById(R.id.iv_bg, v -> onChildClick(position, v));
    }

    void setSlideClickListener(GradItemSlideClickListener slideClickListener) {
        this.slideClickListener = slideClickListener;
    }

    private void onChildClick(int position, View view) {
        // When no listener was set before the tap, the tap is silently dropped.
        if (slideClickListener != null) {
            slideClickListener.onSlideClick(parentPosition, position);
        }
    }
}
