/*
 * Shows one plaque row in a recycler list. onRootViewCreate looks up the title, image, apply
 * button and two tap areas once, and onBindViewHolder fills them from a PlaqueApplyItemBean.
 * onClickView turns taps into actions: the apply button posts a PlaqueApplyItemClickBean carrying
 * the row position for a listener elsewhere, and each tap area passes its action data to
 * FocusLink.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyItemBean
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyItemClickBean
import com.zy.libs.recycler_view.AbsViewHolder

class PlaqueApplyItemHolder : AbsViewHolder<View, PlaqueApplyItemBean>() {
    private lateinit var tv_apply: TextView
    private lateinit var iv_plaque:ImageView
    private lateinit var clickPicLeft:View
    private lateinit var clickPicRight:View
    private lateinit var tv_title:TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: PlaqueApplyItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        tv_title.text = entity.title ?:""
        // A null is_apply compares as not "Y". Only "Y" enables the button, and a disabled view
        // delivers no click, so other rows never post the apply event.
        if ("Y" == entity.is_apply ?:"" )
        {
            tv_apply.text = tv_apply.resources.getString(com.lornenex.sporteducation.R.string.apply_plaque_apply_text)
            tv_apply.isEnabled = true
            tv_apply.isSelected = true
        }
        else
        {
            tv_apply.text = tv_apply.resources.getString(com.lornenex.sporteducation.R.string.apply_plaque_apply_text_old)
            tv_apply.isEnabled = false
            tv_apply.isSelected = false
        }

        GlideApp.with(rootView.context).load(entity.pic ?:"").into(iv_plaque)
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        tv_title = findView<TextView>(R.id.tv_title)
        // The three views bound here with findViewAndBindClick are the ones onClickView compares
        // against; the title and image get no click binding.
        clickPicLeft = findViewAndBindClick(R.id.clickPicLeft)
        clickPicRight = findViewAndBindClick(R.id.clickPicRight)
        tv_apply = findViewAndBindClick(R.id.tv_apply)
        iv_plaque = findView<ImageView>(R.id.iv_plaque)
    }

    override fun getRootView(): Any {
        return R.layout.item_apply_plaque_holder
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: PlaqueApplyItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Clicks are told apart by view identity, against the fields set in onRootViewCreate.
        if (clickView == tv_apply)
            postEvent(PlaqueApplyItemClickBean(position))
        else if (clickView == clickPicLeft)
        {
            // When the row has no action data for this side, the tap does nothing.
            entity.ation_data_1?.let {
                FocusLink.handleAction(rootView.context,it.action,it.action_id,it.action_text)
            }
        }
        else if (clickView == clickPicRight)
        {
            entity.ation_data_2?.let {
                FocusLink.handleAction(rootView.context,it.action,it.action_id,it.action_text)
            }
        }


    }
}
