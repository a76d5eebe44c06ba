/*
 * Binds each ChildrenData item to a list row showing the avatar, name, ID, an optional project and
 * rank line, and an alternating background colour. Taps on the update-photo, unbind and avatar
 * views are registered as child clicks, so the code that owns the adapter handles them through
 * BaseQuickAdapter's item-child click listener.
 */
package com.lornenex.module.children_bind.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.children_bind.model.ChildrenData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChildrenBindListAdapter(layoutResId: Int, data: MutableList<ChildrenData>) : BaseQuickAdapter<ChildrenData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ChildrenData?) {
        GlideUtils.loadImage(mContext, item?.touxiang, helper.getView<RoundImageView>(R.id.rv_touxiang))
        helper.setText(R.id.tv_children_name, item?.realname)
        helper.setText(R.id.tv_children_id, "ID:" + item?.children_uid)
        // The project line is hidden with INVISIBLE, which keeps its space, only when both fields
        // are empty. A null field becomes an empty string, so item "Run" with rank null shows
        // "Run" followed by two ideographic spaces.
        if (TextUtils.isEmpty(item?.item) && TextUtils.isEmpty(item?.rank)){
            helper.getView<TextView>(R.id.tv_children_project_rank).visibility = View.INVISIBLE
        }else{
            helper.getView<TextView>(R.id.tv_children_project_rank).visibility = View.VISIBLE
            helper.setText(R.id.tv_children_project_rank, (item?.item ?: "") + "　　" + (item?.rank ?: ""))
        }


        helper.addOnClickListener(R.id.tv_update_pic)
        helper.addOnClickListener(R.id.tv_unbind)
        helper.addOnClickListener(R.id.rv_touxiang)

        val view = helper.getView<View>(R.id.tv_bg)
        // layoutPosition is zero-based, so the first row (position 0) gets _5290FF, the second
        // (position 1) gets _F24C67, and the colours alternate after that.
        if ((helper.layoutPosition + 1) % 2 == 0) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color._F24C67))
        } else {
            view.setBackgroundColor(mContext.getResources().getColor(R.color._5290FF))
        }
    }
}
