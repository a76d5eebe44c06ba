/*
 * Renders one activity item as a picture and a title. When the whole row is tapped, it hands the
 * item's go_action triple to FocusLink.handleAction. The views are looked up once in
 * onRootViewCreate, which must run before onBindViewHolder because both fields are lateinit.
 */
package com.lornenex.sporteducation.organize_space.organize_space.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.organize_space.ActivityDataItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class OrganizeSpaceActivityItemHolder : AbsViewHolder<View, ActivityDataItemBean>() {

    private lateinit var ivActivityPic: ImageView
    private lateinit var tvActivityContent: TextView

    override fun getRootView(): Any = R.layout.item_organize_space_activity_item_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        ivActivityPic = findView(R.id.iv_activity_pic)
        tvActivityContent = findView(R.id.tv_activity_content)
        // Registers the root itself for clicks; onClickView later compares against this same view.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ActivityDataItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        tvActivityContent.text = entity.activity_name ?: ""
        // The same drawable serves as the placeholder while loading and as the fallback when the
        // load fails.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.activity_pic ?: "")
            .fitCenter()
            .error(R.mipmap.zhan_course_new)
            .placeholder(R.mipmap.zhan_course_new)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivActivityPic)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ActivityDataItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only a tap on the root triggers navigation, and null action parts are passed on as empty
        // strings.
        if (rootView == clickView) {
            FocusLink.handleAction(
                rootView.context,
                entity.go_action ?: "",
                entity.go_action_id ?: "",
                entity.go_action_text ?: ""
            )
        }
    }
}
