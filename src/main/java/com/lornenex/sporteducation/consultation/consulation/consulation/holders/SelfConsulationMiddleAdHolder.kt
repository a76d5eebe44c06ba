/*
 * Shows a single tappable advert image inside a list. On bind, the image box takes its aspect
 * ratio from the bean's width and height before Glide loads the picture. A tap on the image hands
 * the bean's action fields to FocusLink.handleAction. onRootViewCreate must run first, because it
 * creates and click-binds bannerView.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationMiddleAdBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zy.libs.recycler_view.AbsViewHolder

class SelfConsulationMiddleAdHolder : AbsViewHolder<View, SelfConsulationMiddleAdBean>() {


    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationMiddleAdBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // Both sizes must be non-empty. Otherwise the ratio already on the reused view, whether
        // from the layout or an earlier bind, stays in place.
        if (!TextUtils.isEmpty(entity.ad_pic_width ?: "") && !TextUtils.isEmpty(
                entity.ad_pic_height ?: ""
            )
        ) {
            // Gives a ConstraintLayout ratio string such as "750:200".
            val dimensionRatio = "${entity.ad_pic_width ?: ""}:${entity.ad_pic_height ?: ""}"
            // The cast requires the image to sit directly in a ConstraintLayout.
            val layoutParams = bannerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = dimensionRatio
            bannerView.layoutParams = layoutParams
        }
        GlideApp.with(rootView.context).load(entity.ad_pic ?: "")
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL as DiskCacheStrategy)
            .error(R.mipmap.zhan_banner_new)
            .placeholder(R.mipmap.zhan_banner_new)
            .into(bannerView)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfConsulationMiddleAdBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the image reacts to clicks. Null action fields are passed as empty strings.
        if (clickView == bannerView) {
            FocusLink.handleAction(
                rootView.context, entity.ad_go_action ?: "",
                entity.ad_go_action_id ?: "", entity.ad_go_action_text ?: ""
            )
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_self_consulation_middle_ad_holder
    }

    private lateinit var bannerView: ImageView
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bannerView = findViewAndBindClick(R.id.iv_banner)
    }

}
