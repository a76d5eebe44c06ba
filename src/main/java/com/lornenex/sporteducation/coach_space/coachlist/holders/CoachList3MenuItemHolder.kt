/*
 * Shows one coach-list menu entry as a single icon and turns a tap on that icon into a FocusLink
 * action. The icon field is filled once in onRootViewCreate and reused by every later bind and
 * click, so that method has to run first. Binding loads the bean's pic through Glide, and clicking
 * forwards the bean's action, action_id and action_text with nulls replaced by empty strings.
 */
package com.lornenex.sporteducation.coach_space.coachlist.holders

import android.view.View
import android.widget.ImageView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachList3MenuItemBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zy.libs.recycler_view.AbsViewHolder

class CoachList3MenuItemHolder : AbsViewHolder<View, CoachList3MenuItemBean>() {

 private lateinit var icon:ImageView

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        // Looked up with click binding, so taps on the icon reach onClickView, where it is matched
        // by identity.
        icon = findViewAndBindClick<ImageView>(R.id.iv_menu_3_icon)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CoachList3MenuItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // One drawable serves as both placeholder and error image, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        GlideApp.with(rootView.context)
            .load(entity.pic ?: "")
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(icon)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoachList3MenuItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when(clickView){
            icon->{
                FocusLink.handleAction(clickView.context, entity.action ?: "", entity.action_id ?: "", entity.action_text ?: "")
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_coach_list_3_menu_holder
    }

}
