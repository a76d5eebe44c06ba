/*
 * Row for a section title in the sport level list: the layout comes from
 * item_sport_lever_list_data_title, and onRootViewCreate looks up the title TextView.
 */
package com.lornenex.sporteducation.vholders;

import android.view.View;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SportLeverInfoDataTitleBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

public class VHolderSportLeverListDataTitle extends AbsViewHolder<View, SportLeverInfoDataTitleBean> {

    private TextView titleView;

    /**
     * Binding changes nothing, so the row shows whatever text its layout supplies.
     */
    @Override
    public void onBindViewHolder(View itemView, SportLeverInfoDataTitleBean sportLeverInfoDataTitleBean, int position, Map<String, Object> payload) {

    }

    @Override
    protected Object getRootView() {
        return R.layout.item_sport_lever_list_data_title;
    }

    @Override
    protected void onRootViewCreate(View itemView, Map<String, Object> payload) {
        titleView = findView(R.id.sport_lever_list_data_title);
    }
}
