/*
 * List adapter that writes each project's big_item_name into its text view and copies the item's
 * isSelected flag onto that view's selected state.
 */
package com.lornenex.sporteducation.adapters

import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.XiangMuInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProjectListAdapter(layoutResId: Int, data: List<XiangMuInfo.DataBean.ListDataBean>) :
    BaseQuickAdapter<XiangMuInfo.DataBean.ListDataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: XiangMuInfo.DataBean.ListDataBean?) {
        helper.setText(R.id.text, item?.big_item_name ?: "")
        // A null item gives an unselected row with empty text.
        helper.getView<TextView>(R.id.text).isSelected = item?.isSelected ?: false
    }
}
