/*
 * Shows a news group's heading. The title layout is inflated, its text view is found once at
 * creation, and each bind writes the group's news_title into it.
 */
package com.lornenex.sporteducation.coach.main.vholders

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.AllClassiListInfo
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCoachNewTitle : AbsViewHolder<View, AllClassiListInfo.DataBean.NewsDataBean>() {
    lateinit var view_title: TextView
    /**
     * No click binding is set here, so tapping the title does nothing through this holder.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        view_title = findView(R.id.view_title) as TextView
    }

    override fun getRootView(): Any {
        return R.layout.item_coach_news_title
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: AllClassiListInfo.DataBean.NewsDataBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        view_title.text = entity.news_title
    }
}
