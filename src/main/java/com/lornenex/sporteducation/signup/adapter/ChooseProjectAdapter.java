/*
 * Binds tappable exam project rows and keeps one selected project, identified by its text. A tap
 * first reports the row position to the optional listener, then stores that row's text and
 * refreshes the list, and each convert call re-derives the highlight from the stored text.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.ExamProjectItemBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;

import java.util.List;

public class ChooseProjectAdapter extends CommonAdapter<ExamProjectItemBean> {

    private MOnItemClickListener onItemClickListener;
    /**
     * Starts as the constructor argument and is matched with equals, so rows that share the same
     * text are all highlighted.
     */
    private String selectedItem;

    public ChooseProjectAdapter(Context context, List<ExamProjectItemBean> mData, @LayoutRes int layoutId, String selectedItem) {
        super(context, mData, layoutId);
        this.selectedItem = selectedItem;
    }

    @Override
    public void convert(ViewHolder holder, ExamProjectItemBean data, final int position) {
        TextView tvProject = (TextView) holder.findView(R.id.tv_project);
        final String itemText = data.getItem();
        tvProject.setText(itemText);

        // Empty or null text never highlights, even when selectedItem is empty too.
        tvProject.setSelected(!TextUtils.isEmpty(itemText) && itemText.equals(selectedItem));
        tvProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

                // Marks the tapped view at once; the refresh then rebinds every row and clears the
                // previous highlight.
                v.setSelected(true);
                selectedItem = itemText;
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(MOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
