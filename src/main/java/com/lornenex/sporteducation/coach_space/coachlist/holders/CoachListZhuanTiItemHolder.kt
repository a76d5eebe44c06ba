/*
 * Binds a list item that shows a topic picture and passes the item's action fields to FocusLink
 * when that picture is tapped. onRootViewCreate must run first, because binding and click handling
 * both use backgroundView.
 */
package com.lornenex.sporteducation.coach_space.coachlist.holders

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachZhuanTiListItembean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 教练空间列表专题item holder
 */
class CoachListZhuanTiItemHolder : AbsViewHolder<View, CoachZhuanTiListItembean>() {
    private lateinit var backgroundView: ImageView

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        // onClickView compares the clicked view by identity with this field, so taps on any other
        // view trigger no action here.
        backgroundView = findViewAndBindClick(R.id.iv_zhuanti_bg) as ImageView
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachZhuanTiListItembean,
        position: Int,
        other: Map<String, Any?>?,
    ) {
        // A null pic is loaded as an empty string, and the same mipmap is used as both the
        // placeholder and the error image.
        GlideApp.with(rootView.context).load(entity.pic ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(backgroundView)
    }

    override fun getRootView(): Any = R.layout.item_coach_list_zhuan_ti_holder

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachZhuanTiListItembean,
        position: Int,
        other: Map<String, Any?>?,
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == backgroundView) {
            // Null action fields are passed as empty strings, so handleAction never receives null.
            FocusLink.handleAction(
                rootView.context,
                entity.action ?: "",
                entity.action_id ?: "",
                entity.action_text ?: ""
            )
        }
    }
}
