/*
 * Binds one examiner cell inside the nested horizontal list built by ScoreDetailExaminerHolder.
 * onRootViewCreate caches the avatar, badge and name views and registers the root for clicks.
 * onBindViewHolder loads the avatar, toggles a type badge and sets the real name. A tap on the
 * cell sends action and action_id to FocusLink.handleAction with an empty third argument.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreDetailExaminerItemHolder : AbsViewHolder<View, ScoreDetailExaminerItemBean>() {

    private lateinit var avatarImage: ImageView
    private lateinit var typeLogoImage: ImageView
    private lateinit var nameText: TextView


    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        rootView.apply {
            avatarImage = findView(R.id.iv_examiner_avatar)
            typeLogoImage = findView(R.id.iv_type_logo)
            nameText = findView(R.id.tv_name)

            bindClick(rootView)
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailExaminerItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        // dontAnimate drops Glide's transition, and skipMemoryCache(false) leaves memory caching
        // on. DiskCacheStrategy.RESOURCE caches the decoded resource on disk rather than the
        // source data, which helps repeated avatars in a scrolling row. The default avatar covers
        // both loading and failure.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .placeholder(R.mipmap.icon_user_default_avatar)
            .error(R.mipmap.icon_user_default_avatar)
            .dontAnimate()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarImage)
        // The badge shows only for the exact string "2". For example, null, "" and "1" all remove
        // it with GONE.
        typeLogoImage.visibility = if ("2" == (entity.type ?: "")) View.VISIBLE else View.GONE

        nameText.text = entity.realname ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreDetailExaminerItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only root taps act. A null action or action_id becomes an empty string.
        if (clickView == rootView) {
            FocusLink.handleAction(
                rootView.context, entity.action ?: "",
                entity.action_id ?: "",
                ""
            )
        }
    }

    override fun getRootView(): Any = R.layout.item_score_detail_examiner_area_item_holder
}
