/*
 * Draws a vertical list of progress steps: each EducationMenu row gets connectors above and below
 * its icon, coloured and iconed by whether is_finished_status equals "Y", plus its sub_name and
 * intro. Connector visibility depends on layout position, not on the item.
 */
package com.alranex.adulteducation.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.adulteducation.model.EducationMenu
import com.alranex.recruit.R

class AdultEducationSignUpProgressAdapter(layoutResId: Int, data: MutableList<EducationMenu>) : BaseQuickAdapter<EducationMenu, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: EducationMenu?) {
        // The top connector is hidden only at layout position 1, not 0; layoutPosition counts any
        // header rows too, which changes which item this is.
        if (helper.layoutPosition == 1) {
            helper.setVisible(R.id.viewTop, false)
        } else {
            helper.setVisible(R.id.viewTop, true)
        }
        // The bottom connector is hidden on the last position, e.g. position 4 when itemCount is
        // 5.
        if (helper.layoutPosition == itemCount - 1) {
            helper.setVisible(R.id.viewBottom, false)
        } else {
            helper.setVisible(R.id.viewBottom, true)
        }
        // TextUtils.equals treats a null item or status as unfinished, giving the grey colour and
        // the normal icon.
        helper.setBackgroundColor(R.id.viewTop, if (TextUtils.equals("Y", item?.is_finished_status)) {
            ContextCompat.getColor(mContext, R.color._3783D4)
        } else {
            ContextCompat.getColor(mContext, R.color._EDEFF2)
        })
        helper.setBackgroundColor(R.id.viewBottom, if (TextUtils.equals("Y", item?.is_finished_status)) {
            ContextCompat.getColor(mContext, R.color._3783D4)
        } else {
            ContextCompat.getColor(mContext, R.color._EDEFF2)
        })
        helper.setImageResource(R.id.ivIconSelect, if (TextUtils.equals("Y", item?.is_finished_status)) {
            R.mipmap.icon_examiner_select
        } else {
            R.mipmap.icon_examiner_normal
        })
        helper.setText(R.id.tvTitle, item?.sub_name ?: "")
        helper.setText(R.id.tvDes, item?.intro ?: "")
    }

    private var count = 0

    fun setCount(count: Int) {
        this.count = count
    }

    companion object {
        var ID = R.layout.item_adult_education_sign_up_progress
    }
}
