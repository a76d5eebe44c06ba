/*
 * Binds one teacher row in a grouped answer list by loading the teacher's avatar into an image
 * view, and forwards taps on the row to a shared child-click listener. onRootViewCreate runs once
 * per created view; it registers the root for clicks and caches the avatar view, so it must run
 * before any bind. Each bind then reads the group index and listener from the `other` map, and
 * onClickView reports them.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswerTeacherItemBean
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 回答列表
 */
class SelfConsulationAnswerTeacherHolder : AbsViewHolder<View, SelfConsulationAnswerTeacherItemBean>() {


    //父布局的索引
    private var groupIndex = 0
    private var childClickListener: OnChildItemClick? = null

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationAnswerTeacherItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // Read on every bind because a reused holder may now sit in another group; a missing or
        // non-Int value falls back to 0.
        groupIndex = other?.get("groupIndex") as? Int ?: 0
        // Null when the key is absent or holds another type, in which case taps are silently
        // ignored.
        childClickListener = other?.get("onChildItemClick") as? OnChildItemClick
        GlideApp.with(rootView.context).asBitmap().load(entity.college_touxiang ?: "")
            .error(R.mipmap.icon_expert_avatar)
            .placeholder(R.mipmap.icon_expert_avatar)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE as DiskCacheStrategy)
            .into(avatarView)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfConsulationAnswerTeacherItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only taps on the row itself are reported; position is the index inside the group.
        if (clickView == rootView) {
            childClickListener?.onChildClick(groupIndex, position)
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_self_consulation_answers_teachers_holder
    }

    private lateinit var avatarView: ImageView
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bindClick(rootView)
        avatarView = findView(R.id.iv_teacher_avatar)
    }


}
