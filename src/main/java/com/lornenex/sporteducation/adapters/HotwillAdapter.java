/*
 * Binds upcoming-event beans into the same item_more_hot rows that HotingAdapter uses;
 * BaseQuickAdapter recycles the holders and calls convert for each visible position. Only the
 * state text differs, taken from yu_time, so edits to the shared layout or its ids must suit both
 * adapters.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.HotDataBean;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

/**
 * 即将开始 (upcoming) hot events: picture, name, time, who may apply, views and the time left before it starts (yu_time).
 */
public class HotwillAdapter extends BaseQuickAdapter<HotDataBean.DataBean.ListDataBean, BaseViewHolder> {

    private final Activity activity;

    public HotwillAdapter(Activity activity, List<HotDataBean.DataBean.ListDataBean> items) {
        // The layout id goes to the superclass, which inflates rows itself, so this class needs no
        // getView and no holder of its own.
        super(R.layout.item_more_hot, items);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDataBean.DataBean.ListDataBean bean) {
        FoxGlide.loadImageFade(activity, bean.getPic(), R.mipmap.zhan_activity_tongzhi, helper.getView(R.id.hot_item_pic));
        helper.setText(R.id.hot_item_name, bean.getSub_name());
        helper.setText(R.id.hot_item_time, bean.getTime());
        helper.setText(R.id.hot_item_role, bean.getApply_role_text());
        helper.setText(R.id.hot_item_view_num, bean.getView_num());
        helper.setText(R.id.hot_item_state, bean.getYu_time());
    }
}
