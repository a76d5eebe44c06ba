/*
 * Binds each invigilation entry with its start time, site name, item and rank, plus two optional
 * badges. The status badge shows a "current" image for status "1" and a countdown text for status
 * "2". Any other status, or statusHidden being true, shows neither of them. The type badge picks
 * one of two images for types "1" and "2" and otherwise hides the image while keeping its layout
 * space.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ExaminerInvigilateDataBean;
import com.lornenex.sporteducation.widget.ImageTextView;

import java.util.List;

public class ExaminationSpotAdapter extends CommonAdapter<ExaminerInvigilateDataBean> {
    /**
     * When true, the status image and the countdown are hidden on every row. The list must be
     * refreshed for the change to show on rows already bound.
     */
    private boolean statusHidden = false;

    public ExaminationSpotAdapter(Context context, List<ExaminerInvigilateDataBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, ExaminerInvigilateDataBean data, int position) {
        holder.setTextById(R.id.tv_test_time, data.getExam_start_time());
        holder.setTextById(R.id.tv_test_address, data.getKaodian_name());
        holder.setTextById(R.id.tv_test_project, data.getItem());
        holder.setTextById(R.id.tv_test_rank, data.getRank());

        ImageView orderCurrent = (ImageView) holder.findView(R.id.iv_current);
        ImageTextView orderTime = (ImageTextView) holder.findView(R.id.image_text_view);

        // Both status views are reset to GONE first because holders are recycled. The branch below
        // then turns on at most one of them, and unknown statuses are left with both hidden.
        orderCurrent.setVisibility(View.GONE);
        orderTime.setVisibility(View.GONE);

        if (!statusHidden) {
            String status = data.getStatus();
            if ("1".equals(status)) {
                orderCurrent.setVisibility(View.VISIBLE);
                orderTime.setVisibility(View.GONE);
            } else if ("2".equals(status)) {
                orderCurrent.setVisibility(View.GONE);
                orderTime.setVisibility(View.VISIBLE);
                orderTime.setText(data.getCount_down());
            }
        }

        ImageView ivExaminerRank = (ImageView) holder.findView(R.id.iv_examiner_rank);
        String type = data.getType();
        if ("1".equals(type)) {
            ivExaminerRank.setVisibility(View.VISIBLE);
            ivExaminerRank.setImageResource(R.mipmap.bg_examiner_second);
        } else if ("2".equals(type)) {
            ivExaminerRank.setVisibility(View.VISIBLE);
            ivExaminerRank.setImageResource(R.mipmap.bg_examiner_first);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows without a known type
            // keep the same layout as rows with one.
            ivExaminerRank.setVisibility(View.INVISIBLE);
        }
    }

    public void setStatusHidden(boolean statusHidden) {
        this.statusHidden = statusHidden;
    }
}
