/*
 * Fills a host container with one ad banner that keeps a wide, short shape. Each call clears the
 * container, inflates the ad item, reshapes the banner's constraint params, gives it the ad list
 * and attaches the root.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.setDefAdView
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1Binding

class NewFindPageAdapterGetAdCenter1(val ads: List<AdBean>) :
        (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(p1: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        // Clearing first means calling this again on the same container leaves only one banner.
        parent.removeAllViews()
        val activity = parent.context as Activity
        val binding = ItemNewHomeAd1Binding.inflate(activity.layoutInflater, parent, false)
        (binding.banner.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The ratio is width to height, so a 750 px wide banner gets 160 px of height.
            dimensionRatio = "375:80"
            leftMargin = 0
            rightMargin = 0
        }.also {
            binding.banner.layoutParams = it
        }
        binding.banner.setDefAdView(ads, "")
        parent.addView(binding.root)
    }
}
