/*
 * A list item holder for one VIP option, built on AbsViewHolder. onRootViewCreate looks up the
 * icon, label and underline views once and registers the root view for clicks. onBindViewHolder
 * loads the icon with Glide, sets the name and shows the underline only for the chosen item. A
 * click on the root looks up a "(Int) -> Unit" under "mIconItemClick" in the shared "other" map
 * and calls it with the item's position.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coach_open_vip.CoachOpenVipIconItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class CoachOpenVipIconItemHolder : AbsViewHolder<View, CoachOpenVipIconItemBean>() /*<View, 数据>*/ {
    private lateinit var iconView: ImageView
    private lateinit var vipTextView: TextView
    private lateinit var bottomLine: RoundImageView

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachOpenVipIconItemBean,
        position: Int,
        other: Map<String, Any?>?,
    ) {
        GlideApp
            .with(rootView.context)
            .asBitmap()
            .load(entity.index_pic ?: "")
            .fitCenter()
            .into(iconView)
        vipTextView.text = entity.index_name ?: ""
        // INVISIBLE rather than GONE keeps the underline's space, so chosen and unchosen items
        // keep the same size.
        bottomLine.visibility = if (entity.isChoosed) View.VISIBLE else View.INVISIBLE
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachOpenVipIconItemBean,
        position: Int,
        other: Map<String, Any?>?,
    ) {
        // Only the root view is registered through bindClick, so any other clicked view is
        // ignored.
        if (clickView == rootView) {
            // If the map lacks the key or holds something that is not a function, the result is
            // null and the click does nothing.
            val mIconItemClick = other?.get("mIconItemClick") as? ((Int) -> Unit)
            mIconItemClick?.invoke(position)
        }
    }

    /**
     * Returns a layout resource id that the base class inflates to create the root view.
     */
    override fun getRootView(): Any /*此处为View id或View*/ = R.layout.item_coach_open_vip_icon_item_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        iconView = findView(R.id.iv_vip_icon) as ImageView
        vipTextView = findView(R.id.tv_vip_text) as TextView
        bottomLine = findView(R.id.iv_bottom_line) as RoundImageView
        //绑定事件
        bindClick(rootView)
    }
}
