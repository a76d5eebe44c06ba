/*
 * Renders the top home-page banner: the container is emptied, the shared ad item layout is
 * inflated unattached, the banner is made taller and edge to edge, the ads are bound and the root
 * view is added.
 */
package com.lornenex.module.zhongbaoxie

import android.app.Activity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.setDefAdView
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1Binding

class ZBXHomeGetAdTop(private val ads: List<AdBean>) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(holder: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val viewBinding =
            ItemNewHomeAd1Binding.inflate((parent.context as Activity).layoutInflater, parent, false)
        val constraintLayout = (viewBinding.banner.layoutParams as ConstraintLayout.LayoutParams)
        // A 375 px wide banner becomes 225 px tall, three fifths of its width.
        constraintLayout.dimensionRatio = "375:225"
        // Zeroing both side margins overrides any inset from the layout, so the banner spans the
        // container.
        constraintLayout.leftMargin=0
        constraintLayout.rightMargin=0
        viewBinding.banner.layoutParams = constraintLayout
        viewBinding.banner.setDefAdView(ads)
        parent.addView(viewBinding.root)
    }

}
