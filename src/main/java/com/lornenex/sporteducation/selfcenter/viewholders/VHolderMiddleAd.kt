/*
 * Shows a middle banner image. When the whole item is tapped, it passes the entity's action,
 * action id and action text to FocusLink. onRootViewCreate finds the image and binds clicks on the
 * root view, which onClickView checks by identity.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterMiddleAdBean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 中部广告
 */
class VHolderMiddleAd : AbsViewHolder<View, SelfCenterMiddleAdBean>() {

    private lateinit var backgroundImage: ImageView

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterMiddleAdBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        // A null ad_pic is replaced by an empty string rather than passed as null. The same image
        // serves as placeholder and error image, with all variants cached on disk and the memory
        // cache left on.
        GlideApp.with(rootView.context)
            .load(entity.ad_pic ?: "")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .into(backgroundImage)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterMiddleAdBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, mOther)
        if (clickView == rootView) {
            // Any missing action field is passed as an empty string.
            FocusLink.handleAction(
                rootView.context,
                entity.ad_go_action ?: "",
                entity.ad_go_action_id ?: "",
                entity.ad_go_action_text ?: ""
            )
        }
    }

    override fun getRootView(): Any = R.layout.layout_self_center_middle_ad_holder

    override fun onRootViewCreate(view: View, mOther: Map<String, Any>?) {
        backgroundImage = findView(R.id.iv_bg)
        bindClick(view)
    }
}
