/*
 * Displays one teacher entry in a list row, with an avatar, a name and a title. At creation it
 * looks up its views, binds the root view for clicks and takes an IntroduceTeacherCallback from
 * the "mCallback" entry of the extra map. Each bind fills the text and loads the avatar, and a tap
 * on the row passes its position to that callback.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.introduce

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.IntroduceTeacherCallback
import com.ixvalor.multi_platform_net_course.net_course_video.IntroduceTeacherItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class IntroduceTeacherItemHolder : AbsViewHolder<View, IntroduceTeacherItemBean>() {
    private lateinit var avatarView: ImageView
    private lateinit var titleView: TextView
    private lateinit var nameView: TextView
    private var callback: IntroduceTeacherCallback? = null

    /**
     * The layout resource id is returned as Any, for the base holder to inflate.
     */
    override fun getRootView(): Any = R.layout.item_course_introduce_teacher_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        avatarView = this.findView(R.id.iv_avatar)
        nameView = this.findView(R.id.tv_name)
        titleView = this.findView(R.id.tv_title)
        bindClick(rootView)
        // The safe cast leaves callback null when the entry is missing or has another type, and
        // row taps are then ignored.
        callback = other?.get("mCallback") as? IntroduceTeacherCallback
    }

    override fun onBindViewHolder(rootView: View, entity: IntroduceTeacherItemBean, position: Int, other: Map<String, Any?>?) {
        titleView.text = entity.teacher_title ?: ""
        nameView.text = entity.realname ?: ""
        // A null cover becomes an empty string, so the placeholder image is shown; images are
        // cached in both memory and on disk.
        GlideApp.with(rootView.context).load(entity.cover ?: "")
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zhan_news_new)
            .into(avatarView)
    }

    override fun onClickView(rootView: View, clickView: View, entity: IntroduceTeacherItemBean, position: Int, other: Map<String, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the root view is bound in onRootViewCreate, so only whole-row taps reach the
        // callback.
        if (clickView == rootView) {
            callback?.onTeacherItemClick(position)
        }
    }
}
