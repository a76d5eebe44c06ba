/*
 * Binds a list of choices: each row shows its text in blue when chosen and in another color
 * otherwise, and hides the divider under the last row.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.view.View;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringChooseChangeBean;

import java.util.List;

public class ScoreEnteringChooseChangesAdapter extends CommonAdapter<ScoreEnteringChooseChangeBean> {

    public ScoreEnteringChooseChangesAdapter(Context context, List<ScoreEnteringChooseChangeBean> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void convert(ViewHolder holder, ScoreEnteringChooseChangeBean data, int position) {
        holder.setTextById(R.id.tv_content, data.getText());
        if (data.isChoose()) {
            holder.setTextColorById(R.id.tv_content, mContext.getResources().getColor(R.color.blue));
        } else {
            holder.setTextColorById(R.id.tv_content, mContext.getResources().getColor(R.color.c535353));
        }
        // The divider is hidden only on the last position. With three entries, position 2 gets
        // INVISIBLE, which keeps the row height the same as the others.
        holder.setVisibilityById(R.id.view_line, position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
