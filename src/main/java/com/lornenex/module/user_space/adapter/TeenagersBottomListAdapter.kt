/*
 * Binds one row per TeenagerData in a vlayout delegate adapter: avatar, name, certified item,
 * rank, intro text with a flag icon, and a VIP mark. Null text fields are shown as empty strings.
 * The base class's binding runs after these fields are set.
 */
package com.lornenex.module.user_space.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.user_space.model.TeenagerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class TeenagersBottomListAdapter(
    context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: List<TeenagerData>
) :
    BaseDelegeteAdapter<TeenagerData>(context, layoutHelper, layoutId, list) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        GlideUtils.loadImage(mContext, mList[position].touxiang ?: "",
            baseViewHolder.getView(R.id.ivUserPic))
        baseViewHolder.setText(R.id.tvUserName, mList[position].realname ?: "")
        baseViewHolder.setText(R.id.tvUserProject, mList[position].renzheng_item ?: "")
        baseViewHolder.setText(R.id.tvUserGrade, mList[position].rank ?: "")
        baseViewHolder.setText(R.id.tvUserOrg, mList[position].intro ?: "")
        // Only the exact value "Y" shows the VIP mark. INVISIBLE keeps the mark's space, so the
        // row layout does not shift.
        baseViewHolder.getView<View>(R.id.ivIsVip).visibility =
            if (mList[position].is_vip == "Y") View.VISIBLE else View.INVISIBLE
        // The intro text and its flag icon are both shown only when intro is non-empty. A row with
        // no intro hides both, but their space is kept.
        baseViewHolder.getView<View>(R.id.tvUserOrg).visibility =
            if (!TextUtils.isEmpty(mList[position].intro ?: ""))
                View.VISIBLE else View.INVISIBLE
        val flagView = baseViewHolder.getView<ImageView>(R.id.ivFlagPic)
        flagView.visibility =
            if (!TextUtils.isEmpty(mList[position].intro ?: ""))
                View.VISIBLE else View.INVISIBLE

        // intro_icon is loaded even when the flag is hidden. A null icon is loaded as an empty
        // string.
        GlideUtils.loadImage(mContext,
            mList[position]?.intro_icon?:"",
            flagView)

        super.onBindViewHolder(baseViewHolder, position)
    }

    companion object
}
