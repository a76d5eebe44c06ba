/*
 * Binds one exam session card per row: start and end times, a project count, a background colour
 * chosen by row position, an optional three-column grid of project names, and a collapsible bottom
 * section. The expand state comes from a Boolean list shared with the outer adapter. It is read on
 * each bind and written back on each tap, so it persists when this adapter is rebuilt.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.SignupRecordTimeBean;
import com.lornenex.sporteducation.signup.interfaces.UpdateExpandListener;

import java.util.List;

public class SignupGradingRecordsItemAdapter extends CommonAdapter<SignupRecordTimeBean> {
    private int parentPosition;    // 外层列表的position
    /**
     * Needs one non-null entry per session position, because convert unboxes get(position).
     */
    private List<Boolean> expandStates; // 折叠状态数组
    private UpdateExpandListener expandListener;

    public SignupGradingRecordsItemAdapter(Context context, List<SignupRecordTimeBean> mData, @LayoutRes int layoutId, int parentPosition, List<Boolean> list) {
        super(context, mData, layoutId);
        this.parentPosition = parentPosition;
        this.expandStates = list;
    }

    @Override
    public void convert(ViewHolder holder, SignupRecordTimeBean data, int position) {
        holder.setTextById(R.id.tv_start_time, data.getExam_start_time());
        holder.setTextById(R.id.tv_end_time, data.getExam_end_time());
        holder.setTextById(R.id.tv_projects, data.getRank_item_count());

        ConstraintLayout clContainer = (ConstraintLayout) holder.findView(R.id.cl_container);
        // Colours cycle every three rows: 0 purple, 1 blue, 2 green, then purple again; for
        // example, position 4 gives 4 % 3 = 1, which is blue.
        switch (position % 3) {
            case 0:
                clContainer.setBackgroundResource(R.drawable.bg_grading_records_item_purple);
                break;
            case 1:
                clContainer.setBackgroundResource(R.drawable.bg_grading_records_item_blue);
                break;
            default:
                clContainer.setBackgroundResource(R.drawable.bg_grading_records_item_green);
                break;
        }

        List<String> mList = data.getRank_item_data();
        if (!ListUtils.isListEmpty(mList)) {
            GridView gridView = (GridView) holder.findView(R.id.grid_view);
            // The card's position becomes the chips' colour index, so the chips cycle through the
            // same three colours as the card they sit in.
            SignupGradingRecordsProjectsAdapter mAdapter = new SignupGradingRecordsProjectsAdapter(holder.getContext(), mList,
                    R.layout.item_signup_grading_records_projects, position);
            gridView.setNumColumns(3);
            gridView.setAdapter(mAdapter);
        }

        boolean childIsExpand = expandStates.get(position);
        ImageView ivDirection = (ImageView) holder.findView(R.id.iv_direction);
        RelativeLayout rlBottom = (RelativeLayout) holder.findView(R.id.rl_bottom);
        // Both branches set the visibility and the arrow, so a recycled row view never shows the
        // previous row's state.
        if (childIsExpand) {
            rlBottom.setVisibility(View.VISIBLE);
            ivDirection.setImageResource(R.drawable.icon_up_white_arrow);
        } else {
            rlBottom.setVisibility(View.GONE);
            ivDirection.setImageResource(R.drawable.icon_down_white_arrow);
        }

        clContainer.setOnClickListener(v -> {
            // 内层列表的点击展开和折叠
            toggleExpand(rlBottom,ivDirection,v);
            // Runs after the toggle and reads the new visibility, so it stores true when the
            // section is now shown.
            expandStates.set(position, rlBottom.getVisibility() == View.VISIBLE);
        });
    }
    /**
     * Flips the bottom section between VISIBLE and GONE and swaps the arrow to up or down to
     * match.
     */
    private static void toggleExpand(RelativeLayout rlBottom, ImageView ivDirection,View v) {
        if (rlBottom.getVisibility() == View.GONE) {
            rlBottom.setVisibility(View.VISIBLE);
            ivDirection.setImageResource(R.drawable.icon_up_white_arrow);
        } else {
            rlBottom.setVisibility(View.GONE);
            ivDirection.setImageResource(R.drawable.icon_down_white_arrow);
        }
    }


    /**
     * 设置折叠状态更新监听，传入null时保留原有监听
     */
    void setExpandListener(UpdateExpandListener listener) {
        if (listener != null) {
            this.expandListener = listener;
        }
    }
}
