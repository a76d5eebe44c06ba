/*
 * Binds one news entry to an inflated layout showing its picture, name, source and add time, and
 * opens the entry's linked action on tap. The four child views are looked up once when the root is
 * created and kept in lateinit fields. onBindViewHolder therefore relies on onRootViewCreate
 * having run first. Each later bind overwrites all four with the new entry's values.
 */
package com.lornenex.sporteducation.coach.main.vholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.AllClassiListInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.sporteducation.utils.logTagged
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCoachNewItem : AbsViewHolder<View, AllClassiListInfo.DataBean.NewsDataBean.NewsListBean>() {
    lateinit var view_app_arc_pic: ImageView
    lateinit var view_arc_name: TextView
    lateinit var view_source_name: TextView
    lateinit var view_arc_addtime: TextView
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        view_app_arc_pic = findView(R.id.view_app_arc_pic) as ImageView
        view_arc_name = findView(R.id.view_arc_name) as TextView
        view_source_name = findView(R.id.view_source_name) as TextView
        view_arc_addtime = findView(R.id.view_arc_addtime) as TextView
        bindClick(rootView)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: AllClassiListInfo.DataBean.NewsDataBean.NewsListBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        if (clickView == rootView) {
            // Uses the arc_ prefixed action fields and does no login check before handing them on.
            FocusLink.handleAction(
                activity,
                entity.arc_action,
                entity.arc_action_id,
                entity.arc_action_text
            )
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_coach_news_item
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: AllClassiListInfo.DataBean.NewsDataBean.NewsListBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // Runs on every bind, so scrolling writes one log line per item shown.
        logTagged("onBindViewHolder: entity.arc_name = ${entity.arc_name} pic=${entity.app_arc_pic}")
        view_app_arc_pic.loadImage(entity.app_arc_pic)
        view_arc_name.text = entity.arc_name
        view_source_name.text = entity.source_name
        view_arc_addtime.text = entity.arc_addtime
    }
}
