/*
 * Renders one home-page ad strip into a container: the container is emptied, the shared ad item
 * layout is inflated unattached, the banner's aspect ratio is reset, the ads are bound with a
 * corner radius of 5 and the root view is added.
 */
package com.lornenex.module.zhongbaoxie

import android.app.Activity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.setDefAdViewRadius
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1Binding

class ZBXHomeGetAd3(private val ads: List<AdBean>) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(holder: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val viewBinding =
            ItemNewHomeAd1Binding.inflate((parent.context as Activity).layoutInflater, parent, false)
        val constraintLayout = (viewBinding.banner.layoutParams as ConstraintLayout.LayoutParams)
        // Height follows width at 53/375, so a 375 px wide banner is 53 px tall.
        constraintLayout.dimensionRatio = "375:53"
        viewBinding.banner.layoutParams = constraintLayout
        viewBinding.banner.setDefAdViewRadius(ads, null, 5)
        parent.addView(viewBinding.root)
    }

}
