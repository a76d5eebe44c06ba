/*
 * Renders application records as rows of period, cycle, status and added-time text, all coloured
 * by audit status. The default layout is ID. ID2 is an alternative, and any layout passed in must
 * contain the four text view ids used below.
 */
package com.lornenex.module.athlete_declaration.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lornenex.module.athlete_declaration.model.ApplyData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ApplyListAdapter(layoutResId: Int = ID, data: List<ApplyData>) :
    BaseQuickAdapter<ApplyData, BaseViewHolder>(layoutResId, data) {

    companion object {
        const val ID = R.layout.item_apply_list
        const val ID2 = R.layout.item_apply_list2
    }

    /**
     * A null item leaves every field empty and uses the normal colour, because
     * TextUtils.equals(null, "2") is false.
     */
    override fun convert(helper: BaseViewHolder, item: ApplyData?) {
        helper.setText(R.id.tvTime, item?.apply_cycle_date?:"")
        helper.setText(R.id.tvNum, item?.apply_cycle?:"")
        helper.setText(R.id.tvStatus, item?.audit_status_name?:"")
        helper.setText(R.id.tvDate, item?.addtime?:"")
        var textColor:Int
        // Only audit_status "2" switches the row to the _FD724E colour. Any other value, including
        // null, uses _4C4B51, and the same colour is applied to all four text views.
        if (TextUtils.equals(item?.audit_status,"2")){
            textColor = ContextCompat.getColor(mContext, R.color._FD724E)
        } else{
            textColor=ContextCompat.getColor(mContext, R.color._4C4B51)
        }
        helper.setTextColor(R.id.tvNum, textColor)
        helper.setTextColor(R.id.tvStatus, textColor)
        helper.setTextColor(R.id.tvDate, textColor)
        helper.setTextColor(R.id.tvTime, textColor)
    }
}
