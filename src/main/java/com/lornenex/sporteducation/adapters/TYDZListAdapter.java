/*
 * Fills each item_tydz_title row from a NewsListBean, showing arc_name and making the title
 * tappable. The layout and data list go to CommonAdapter, and convert receives a holder and the
 * row's item to bind.
 */
package com.lornenex.sporteducation.adapters;

import android.content.Context;
import android.view.View;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean;
import com.lornenex.sporteducation.focuslink.FocusLink;

import java.util.List;

public class TYDZListAdapter extends CommonAdapter<TiYuZhaoShengBean.DataBean.NewsListBean> {
    public TYDZListAdapter(Context context, List<TiYuZhaoShengBean.DataBean.NewsListBean> datas) {
        super(context, datas, R.layout.item_tydz_title);
    }

    @Override
    public void convert(ViewHolder holder, final TiYuZhaoShengBean.DataBean.NewsListBean item, int position) {
        holder.setTextById(R.id.tv_title, item.arc_name);
        holder.setOnClickListenerById(R.id.tv_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final so the listener keeps this row's action fields; mContext is the
                // context field inherited from CommonAdapter.
                FocusLink.handleAction(mContext, item.arc_action, item.arc_action_id, item.arc_action_text);
            }
        });
    }
}
