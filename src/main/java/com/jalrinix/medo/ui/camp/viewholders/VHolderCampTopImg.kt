/*
 * Shows one AdBean as a banner image that is sized from the ad's width and height, loaded with
 * Glide, and opened through FocusLink when the row is tapped. Click binding happens once when the
 * view is created, while each bind resizes the image before it loads.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.AdBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 顶部的轮播图
 *
 */
class VHolderCampTopImg : AbsViewHolder<View, AdBean>() {
    private lateinit var ivBg: ImageView
    override fun getRootView(): Any = R.layout.item_camp_top_image
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        // The id comes from the gdmap module's R class, so item_camp_top_image must contain a view
        // with that id.
        ivBg = rootView.findViewById(com.lornenex.gdmap.R.id.iv_bg)
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: AdBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The cast requires ivBg's parent to be a ConstraintLayout, and any other parent throws
        // ClassCastException.
        val layoutParams: ConstraintLayout.LayoutParams =
            ivBg.layoutParams as ConstraintLayout.LayoutParams
        // Both strings must be non-empty for the ad's own ratio to apply, e.g. "750" and "250"
        // give "750:250". If either is null or empty, the ratio falls back to "3:1", and neither
        // value is checked for being numeric.
        if (TextUtils.isEmpty(entity.ad_pic_width).not() && TextUtils.isEmpty(entity.ad_pic_height).not()) {
            layoutParams.dimensionRatio = entity.ad_pic_width + ":" + entity.ad_pic_height
        } else {
            layoutParams.dimensionRatio = "3:1"
        }
        ivBg.layoutParams = layoutParams
        val cc = rootView.context
        // The placeholder and error drawables are the same, so a pending or failed load shows the
        // same default picture.
        GlideApp.with(cc).load(entity.ad_pic ?: "")
            .placeholder(R.mipmap.zhan_course_new)
            .error(R.mipmap.zhan_course_new)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivBg)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: AdBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the root is bound, so any tap on the row matches, and null action fields are passed
        // as empty strings.
        if (rootView == clickView) {
            FocusLink.handleAction(
                rootView.context,
                entity.ad_go_action ?: "",
                entity.ad_go_action_id ?: "",
                entity.ad_go_action_text ?: ""
            )
        }
    }
}
