package com.lornenex.module.my_order.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.lornenex.module.my_order.model.OrderListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One row per order: the seller, the status, the order's logo, name and price, and the courier
 * row when the order has express info. The seller, the name and the courier row are child clicks
 * that MyOrderListFragment routes to their actions.
 */
class MyOrderListAdapter(layoutResId: Int, data: List<OrderListData>?) :
    BaseQuickAdapter<OrderListData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: OrderListData?) {
        helper.setText(R.id.tvOrderOrgClick, item?.from_uid_name ?: "")
        helper.setText(R.id.tvOrderStatus, item?.order_status_text ?: "")
        setColor(helper, R.id.tvOrderStatus, item?.order_status_color)
        GlideUtils.loadImage(mContext, item?.order_logo ?: "", helper.getView<ImageView>(R.id.ivOrderLogo))
        helper.setText(R.id.tvOrderDescription, item?.order_name ?: "")
        helper.setText(R.id.tvOrderPrice, item?.order_price ?: "")
        setColor(helper, R.id.tvOrderPrice, item?.order_price_color)
        helper.setText(R.id.tvOrderNumber, item?.order_number ?: "")
        helper.setText(R.id.tvCourierNumber, item?.express_info ?: "")
        helper.setGone(R.id.GroupCourierNumber, !TextUtils.isEmpty(item?.express_info))
        helper.addOnClickListener(R.id.tvOrderDescription)
        helper.addOnClickListener(R.id.tvOrderOrgClick)
        helper.addOnClickListener(R.id.GroupCourierNumber)
    }

    /** Colours come from the server as "#RRGGBB"; an empty or malformed one keeps the layout's. */
    private fun setColor(helper: BaseViewHolder, viewId: Int, color: String?) {
        if (TextUtils.isEmpty(color)) return
        try {
            helper.setTextColor(viewId, Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
