/*
 * Binds advert banners from AdBean items: each row loads ad_pic into its image and, on tap,
 * records a Umeng analytics event and hands the advert's go action and id to FocusLink.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.loadImage
import com.umeng.analytics.MobclickAgent

class CoachLanXieAdapter(
    context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<AdBean>
) : BaseDelegeteAdapter<AdBean>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.getView<View>(R.id.img) as ImageView?)?.let { imageView ->
            imageView.loadImage(mList!![position].ad_pic)
            // The click reads mList at the position passed to this bind call, not the position at
            // tap time, and passes an empty string as the link text.
            imageView.setOnClickListener { v: View? ->
                MobclickAgent.onEvent(mContext, "TJ0526_association_basketball")
                FocusLink.handleAction(
                    mContext,
                    mList!![position].ad_go_action,
                    mList!![position].ad_go_action_id,
                    ""
                )
            }
        }
    }

    companion object {}
}
