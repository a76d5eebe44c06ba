/*
 * Builds an ad banner section as the function given to a SimpSingViewVlayoutAdapter. invoke
 * empties the parent, inflates the ad item layout, fixes the banner at a 375:53 ratio and passes
 * the ads to setDefAdViewRadius with null and 5. It then adds the result, which requires the
 * parent's context to be an Activity.
 */
package com.lornenex.module.zhonggaoxie

import android.app.Activity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.setDefAdViewRadius
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1Binding

internal class ZGXHomeActivityGetAd3Lambda(private val ads: List<AdBean>) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    override fun invoke(adapter: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val activity = parent.context as Activity
        val binding: ItemNewHomeAd1Binding = ItemNewHomeAd1Binding.inflate(activity.layoutInflater, parent, false)
        val params = binding.banner.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "375:53"
        binding.banner.layoutParams = params
        binding.banner.setDefAdViewRadius(this.ads, null, 5)
        parent.addView(binding.root)
    }
}
