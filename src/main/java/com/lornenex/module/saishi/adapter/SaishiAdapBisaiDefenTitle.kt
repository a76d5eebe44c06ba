/*
 * A one-row adapter that shows a title given to the constructor. Tapping the title follows the
 * action link passed in alongside it.
 */
package com.lornenex.module.saishi.adapter

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiBisaiDefenTitleBinding
import com.lornenex.sporteducation.focuslink.actionLink

@StabilityInferred(parameters = 1)
class SaishiAdapBisaiDefenTitle(
    val title: String,
    val action:String,val actionid:String,val actiontext:String
) :
    SimpListVlayoutAdapter<LySaishiBisaiDefenTitleBinding, Any>() {

    /**
     * Always one row, whatever the data list holds. Nothing in this adapter reads the data.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int = R.layout.ly_saishi_bisai_defen_title

    override fun initView(binding: LySaishiBisaiDefenTitleBinding, index: Int) {
        binding.titleText.text = if (title!=null) title else ""
        // Passes the action, actionid and actiontext values stored at construction to actionLink,
        // using the title view's own context.
        binding.titleText.setOnClickListener {
            it.context.actionLink(action,actionid,actiontext)
        }
    }
}
