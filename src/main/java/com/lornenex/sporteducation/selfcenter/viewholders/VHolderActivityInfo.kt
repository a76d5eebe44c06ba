/*
 * Binds one VIPActivityData entry into a list row, showing its title and name and loading its
 * picture through GlideUtils. Rows take alternating color tones by position. onRootViewCreate
 * fills the lateinit views and must run before onBindViewHolder, or reading them throws. A click
 * on the whole row passes the entry's action fields to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.jsonbeans.VIPActivityData
import com.lornenex.sporteducation.utils.GlideUtils
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderActivityInfo : AbsViewHolder<View, VIPActivityData>() {

    private lateinit var tvTitle: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var clBg: ConstraintLayout

    /**
     * Returns a layout resource id rather than a View.
     */
    override fun getRootView(): Any = R.layout.item_activity_info

    override fun onBindViewHolder(rootView: View, entity: VIPActivityData, position: Int, other: Map<String, Any>?) {
        tvTitle.text = entity.title
        tvName.text = entity.name
        GlideUtils.loadImage(rootView.context, entity.pic, ivIcon)
        // Alternate text and background colors between neighbouring rows
        when((position + 1) % 2){
            // Odd positions (1, 3, …) give (position + 1) % 2 == 0 and get the red tone, while
            // position 0 gives 1 and gets orange. mutate() keeps the color change from reaching
            // other views that share the drawable, and the cast throws if the background is not a
            // GradientDrawable.
            0 -> {
                tvName.setTextColor(rootView.resources.getColor(R.color._CB4F3E))
                tvTitle.setTextColor(rootView.resources.getColor(R.color._CB4F3E))
                (clBg.background.mutate() as GradientDrawable).setColor(Color.argb(255, 255, 237, 242))
            }

            1 -> {
                tvName.setTextColor(rootView.resources.getColor(R.color._E17C41))
                tvTitle.setTextColor(rootView.resources.getColor(R.color._E17C41))
                (clBg.background.mutate() as GradientDrawable).setColor(Color.argb(255, 255, 240, 231))
            }
        }
    }

    override fun onClickView(rootView: View, clickView: View, entity: VIPActivityData, position: Int, other: Map<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only clicks on the root itself trigger the action; any other clicked view gets just the
        // base handling.
        if(clickView == rootView){
            FocusLink.handleAction(rootView.context, entity.action, entity.action_id, entity.action_text)
        }
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        tvTitle = findView(R.id.tv_title)
        tvName = findView(R.id.tv_name)
        ivIcon = findView(R.id.iv_icon)
        clBg = findView(R.id.cl_bg_color)
        // Registers the root for clicks, the only view onClickView acts on.
        bindClick(rootView)
    }

}
