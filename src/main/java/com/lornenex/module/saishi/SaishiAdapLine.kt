/*
 * Supplies a one-item vlayout adapter that draws a full-width line of a set dp height, either
 * shown or made invisible to serve as a spacer.
 */
package com.lornenex.module.saishi

import android.view.View
import android.view.ViewGroup
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiLineBinding

class SaishiAdapLine(val isTransient: Boolean = false) : CustomVlayoutBaseAdapter<LySaishiLineBinding>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_line
    }

    /**
     * Height in dp, converted to pixels in initView, so a change applies only when the item is
     * next bound.
     */
    var height: Int = 5
    override fun initView(binding: LySaishiLineBinding, index: Int) {
        // INVISIBLE rather than GONE keeps the line's height in the layout, which is what lets it
        // act as a gap.
        if (isTransient) binding.lineView.visibility = View.INVISIBLE else binding.lineView.show()
        binding.lineView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(binding.lineView.context, height))
    }


}
