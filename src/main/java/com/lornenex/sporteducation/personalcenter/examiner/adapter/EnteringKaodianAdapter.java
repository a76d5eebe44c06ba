/*
 * Binds each exam-site group row: a type icon, a title, a note and an expand arrow. When the bean
 * is marked expanded and has items, the row nests a ListView backed by a new
 * EnteringChildItemAdapter built with this row's position. The adapter never changes the expanded
 * flag itself. A tap on the arrow area only reports the position to the item-click listener, so
 * the owner must flip isExpand on the bean and refresh the list. The slide-click listener is
 * handed to each child adapter at bind time, so it must be set before rows are bound for child
 * taps to be reported.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.GradItemSlideClickListener;
import com.lornenex.sporteducation.personalcenter.examiner.beans.EnteringScoreItemBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.EnteringScoreKaodianBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.widget.ImageTextView;

import java.util.List;

public class EnteringKaodianAdapter extends CommonAdapter<EnteringScoreKaodianBean> {
    /**
     * Receives the row position when the arrow container is tapped.
     */
    private MOnItemClickListener itemClickListener;
    /**
     * Passed down to every child adapter created in convert; it is not used by this adapter
     * directly.
     */
    private GradItemSlideClickListener slideClickListener;

    public EnteringKaodianAdapter(Context context, List<EnteringScoreKaodianBean> mData, int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, EnteringScoreKaodianBean data, int position) {
        // Type "2" picks the first icon and any other non-empty type picks the second. An empty
        // type clears the image.
        String type = data.getType();
        ImageView ivExaminerStatus = (ImageView) holder.findView(R.id.iv_examiner_status);
        if (!TextUtils.isEmpty(type)) {
            ivExaminerStatus.setImageResource("2".equals(type) ? R.mipmap.icon_examinee_first : R.mipmap.icon_examinee_second);
        } else {
            ivExaminerStatus.setImageDrawable(null);
        }
        String name = data.getKey_name();
        // A null or empty key name is shown as an empty string.
        holder.setTextById(R.id.tv_signin_title, TextUtils.isEmpty(name) ? "" : name);
        ((ImageTextView) holder.findView(R.id.tv_signin_time)).setText(data.getKey_note());
        // Holders are recycled, so every branch below sets both the list's visibility and its
        // adapter. This stops a child list from another group staying visible or attached.
        ListView recyclerListView = (ListView) holder.findView(R.id.listview);
        if (data.isExpand()) {
            holder.setImageResourceById(R.id.iv_arrow, R.mipmap.icon_signin_arrow_up);

            List<EnteringScoreItemBean> itemData = data.getItem_data();
            if (ListUtils.isListEmpty(itemData)) {
                recyclerListView.setVisibility(View.GONE);
                recyclerListView.setAdapter(null);
            } else {
                recyclerListView.setVisibility(View.VISIBLE);
                // A fresh child adapter is made on each bind, with this row's position as the
                // parent index. A child tap then reports the pair (this group, that child).
                EnteringChildItemAdapter adapter = new EnteringChildItemAdapter(mContext, itemData, R.layout.item_signin_examinee_adapter, position);
                adapter.setSlideClickListener(slideClickListener);
                recyclerListView.setAdapter(adapter);
            }
        } else {
            recyclerListView.setVisibility(View.GONE);
            holder.setImageResourceById(R.id.iv_arrow, R.mipmap.icon_signin_arrow_down);
            recyclerListView.setAdapter(null);
        }
        // The arrow tap reports only the group position; expanding or collapsing is up to the
        // listener.
        holder.setOnClickListenerById(R.id.rl_arrow_container, v -> onArrowClick(position, v));
    }

    public void setmOnItemClickListener(MOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSlideClickListener(GradItemSlideClickListener slideClickListener) {
        // Only child adapters created at later binds see a listener set here; rows already on
        // screen keep the one they were given.
        this.slideClickListener = slideClickListener;
    }


    private void onArrowClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
