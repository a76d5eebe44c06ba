/*
 * Binds CommonDetails key/value pairs into rows, setting the value's width in ems and its text
 * colour from the item.
 */
package com.lornenex.module.athlete_walk.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornenex.module.athlete_walk.model.CommonDetails
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 多条通用描述
 */
class AthleteWalkCommonDetailAdapter(layoutResId: Int, data: MutableList<CommonDetails>) : BaseQuickAdapter<CommonDetails,
    BaseViewHolder>(layoutResId, data) {
    companion object {
        var itemLayoutRes = R.layout.item_athlete_walk_common_detail
    }

    private var ems = 4

    override fun convert(helper: BaseViewHolder, item: CommonDetails?) {
        val key = item?.key ?: ""
        helper.setText(R.id.tvKey, key)

        val value = item?.value ?: ""
        helper.setText(R.id.tvValue, value)
        helper.getView<TextView>(R.id.tvValue).setEms(ems)
        // A null item or null color falls back to _313131; the value goes to
        // ContextCompat.getColor, so it must be a colour resource id, not an ARGB int.
        helper.setTextColor(R.id.tvValue,
                ContextCompat.getColor(mContext,item?.run { color }?:R.color._313131))
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep the old width until they are bound
     * again.
     */
    fun setEms2(ems: Int) {
        this.ems = ems
    }
}
