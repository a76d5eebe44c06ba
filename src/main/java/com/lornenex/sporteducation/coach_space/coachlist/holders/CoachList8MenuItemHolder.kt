/*
 * Shows one coach-list menu entry as an icon with a caption and treats a tap on either the same
 * way, by passing the bean's action fields to FocusLink. Both views are found once in
 * onRootViewCreate and reused for each bind. During a bind the icon loads pic through Glide and
 * the caption shows sub_name.
 */
package com.lornenex.sporteducation.coach_space.coachlist.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachList8MenuItemBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zy.libs.recycler_view.AbsViewHolder

class CoachList8MenuItemHolder : AbsViewHolder<View, CoachList8MenuItemBean>() {

 private lateinit var icon:ImageView
 private lateinit var text:TextView

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        icon = findViewAndBindClick<ImageView>(R.id.iv_menu_8_icon)
        // Both views get click binding, so onClickView can match either one.
        text = findViewAndBindClick<TextView>(R.id.tv_menu_8_text)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachList8MenuItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        GlideApp.with(rootView.context)
            .load(entity.pic ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(icon)
        // A null sub_name clears the caption instead of leaving the text of an item bound earlier
        // to this reused holder.
        text.text = entity.sub_name ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachList8MenuItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when(clickView){
            // Icon and caption share one branch, so both open the same action.
            icon,text->{
                FocusLink.handleAction(clickView.context, entity.action ?: "", entity.action_id ?: "", entity.action_text ?: "")
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_coach_list_8_menu_holder
    }

}
