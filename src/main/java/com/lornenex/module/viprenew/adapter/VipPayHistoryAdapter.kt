/*
 * Binds one VIP purchase record per row into the caller's layout, showing the pay date and time,
 * the order source, the price, and the membership start and end dates.
 */
package com.lornenex.module.viprenew.adapter

import com.lornenex.module.viprenew.model.VipRecordDatas
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipPayHistoryAdapter(layoutResId: Int, data: MutableList<VipRecordDatas>) :
    BaseQuickAdapter<VipRecordDatas, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: VipRecordDatas?) {
        // Each of the two-line cells joins its values with a newline. A null field renders as the
        // text "null", because Kotlin converts a null value to that string in both toString and
        // concatenation.
        helper.setText(
            R.id.tv_buy_time, item?.order_pay_date
                .toString() + "\n" + item?.order_pay_time.toString()
        )
        helper.setText(R.id.ty_buy_type, item?.order_source)
        helper.setText(R.id.tv_buy_price, item?.order_price)
        helper.setText(
            R.id.tv_start_end_date, item?.vip_starttime
                .toString() + "\n" + item?.vip_endtime
        )
    }
}
