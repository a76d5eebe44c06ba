/*
 * Binds yearly grading record groups, each with a nested session list drawn by
 * SignupGradingRecordsItemAdapter. Expand states live here, one Boolean list per outer position.
 * The same list object is passed to every new inner adapter, so toggles made in inner rows survive
 * when convert rebuilds that adapter.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.bean.SignupRecordDataBean;
import com.lornenex.sporteducation.signup.bean.SignupRecordTimeBean;
import com.lornenex.sporteducation.signup.interfaces.UpdateExpandListener;
import com.lornenex.sporteducation.signup.widget.SignupGradingRecordsLv;

import java.util.ArrayList;
import java.util.List;

public class SignupGradingRecordsAdapter extends CommonAdapter<SignupRecordDataBean> implements UpdateExpandListener {

    // 这里通过SparseArray保存每个位置的子视图列表
    private SparseArray<List<View>> viewsByPosition;
    // 这里通过SparseArray保存所有的折叠状态
    private SparseArray<List<Boolean>> expandStates;

    public SignupGradingRecordsAdapter(Context context, List<SignupRecordDataBean> mData, @LayoutRes int layoutId) {
        super(context, mData, layoutId);
        viewsByPosition = new SparseArray<>();
        expandStates = new SparseArray<>();

        // 初始化折叠状态数组,默认是展开的，
        for (int i = 0; i < mDatas.size(); i++) {
            List<Boolean> list = new ArrayList<>();
            List<SignupRecordTimeBean> data = mDatas.get(i).getRecord_time_data();
            // Each row's record_time_data must be non-null. j equals the list's size each time, so
            // add appends; a row with three sessions gets [true, true, true].
            for (int j = 0; j < data.size(); j++) {
                list.add(j, true);
            }
            expandStates.put(i, list);
        }
    }

    @Override
    public void convert(ViewHolder holder, SignupRecordDataBean data, int position) {
        TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
        ForegroundColorSpan textColorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.white));
        SpannableString ss1 = new SpannableString(data.getYear());
        // The white span runs from index 11 to the end, so the first 11 characters keep the view's
        // own colour.
        ss1.setSpan(textColorSpan1, 11, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(ss1);

        SignupGradingRecordsLv signupGradingRecordsLv = (SignupGradingRecordsLv) holder.findView(R.id.ll_container);

        SignupGradingRecordsItemAdapter itemAdapter = new SignupGradingRecordsItemAdapter(mContext, data.getRecord_time_data(),
                R.layout.item_signup_grading_records_item, position, expandStates.get(position));
        itemAdapter.setExpandListener(this);
        signupGradingRecordsLv.setAdapter(itemAdapter);
        // 保存每个item里的所有view
        if (viewsByPosition.size() < mDatas.size()) {
            List<View> views = signupGradingRecordsLv.getViews();
            viewsByPosition.put(position, views);
        }
    }

}
