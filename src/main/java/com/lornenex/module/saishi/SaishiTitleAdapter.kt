/*
 * Binds a one-item section header: moreText shows the title, while titleText is the tappable
 * "more" element. Tapping it passes the stored action, id and text to FocusLink.handleAction.
 */
package com.lornenex.module.saishi

import android.graphics.Typeface
import android.view.View
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiTitleBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class SaishiTitleAdapter(val title: String, val moreAction: String = "", val moreActionId: String = "", val moreActionText: String = "", val moreShow: Boolean = true, val moreTitle: String? = null,val needBold: Boolean? = true) : CustomVlayoutBaseAdapter<LySaishiTitleBinding>() {
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_title
    }

    override fun initView(binding: LySaishiTitleBinding, index: Int) {
        binding.moreText.text = title
        // INVISIBLE keeps the element's space, so the title's position does not shift when it is
        // hidden.
        binding.titleText.visibility = if (moreShow) View.VISIBLE else View.INVISIBLE
        binding.titleText.setOnClickListener {
            FocusLink.handleAction(binding.root.context, moreAction, moreActionId, moreActionText)
        }
        // A null moreTitle leaves the layout's own text in titleText.
        moreTitle?.let {
            binding.titleText.text = moreTitle
        }
        // Only an explicit false sets a normal typeface; true or null keeps the layout's styling.
        if (needBold==false){
            binding.moreText.setTypeface(null, Typeface.NORMAL)
        }
    }


}
