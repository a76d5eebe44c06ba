/*
 * Binds project-name chips inside a session grid and gives every chip the same background, chosen
 * from the colour index passed at construction.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;

import java.util.List;

public class SignupGradingRecordsProjectsAdapter extends CommonAdapter<String> {

    private int colorIndex;

    public SignupGradingRecordsProjectsAdapter(Context context, List<String> mData, @LayoutRes int layoutId, int colorIndex) {
        super(context, mData, layoutId);
        this.colorIndex = colorIndex;
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        holder.setTextById(R.id.tv_project, data);
        RelativeLayout rlContainer = (RelativeLayout) holder.findView(R.id.rl_container);

        // colorIndex is fixed for the adapter, so all chips in one grid match. For example, 5
        // gives 5 % 3 = 2, which is green. A negative index gives a negative remainder and also
        // falls to the green default.
        switch (colorIndex % 3) {
            case 0:
                rlContainer.setBackgroundResource(R.drawable.bg_grading_records_project_purple);
                break;
            case 1:
                rlContainer.setBackgroundResource(R.drawable.bg_grading_records_project_blue);
                break;
            default:
                rlContainer.setBackgroundResource(R.drawable.bg_grading_records_project_green);
                break;
        }
    }
}
