/*
 * Shows one course in a teacher's course list and opens that course's video screen when the row is
 * tapped. onRootViewCreate looks up the six views once and stores them in lateinit fields, so it
 * must run before onBindViewHolder, which fills them for each item. Because bindClick registers
 * the root view, row taps arrive in onClickView, which checks that the clicked view is the root.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListItemBean
import com.ixvalor.multi_platform_net_course.net_course_video.startNetCourseVideoActivity
import com.zy.libs.recycler_view.AbsViewHolder

class NetCourseTeacherItemHolder : AbsViewHolder<View, NetCourseListItemBean>() {

    private lateinit var tv_course_name: TextView
    private lateinit var iv_background: ImageView
    private lateinit var tv_study_num: TextView
    private lateinit var tv_money: TextView
    private lateinit var tv_name: TextView
    private lateinit var iv_avatar: ImageView

    override fun getRootView(): Any = R.layout.item_teacher_course_list_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        tv_course_name = findView(R.id.tv_course_name)
        iv_background = findView(R.id.iv_background)
        tv_study_num = findView(R.id.tv_study_num)
        tv_money = findView(R.id.tv_money)
        tv_name = findView(R.id.tv_name)
        iv_avatar = findView(R.id.iv_avatar)
        bindClick(rootView)
    }

    override fun onBindViewHolder(rootView: View, entity: NetCourseListItemBean, position: Int, other: MutableMap<String, Any?>?) {
        // Each field is always assigned, with null becoming empty text, so a reused holder never
        // keeps the previous course's values.
        tv_course_name.text = entity.course_name ?: ""
        tv_study_num.text = entity.course_count ?: ""
        tv_money.text = entity.course_price ?: ""
        tv_name.text = entity.realname ?: ""
        // Both image loads use the same placeholder and allow memory and automatic disk caching;
        // the avatar view takes entity.cover and the background takes course_pic.
        GlideApp.with(rootView.context).load(entity.cover ?: "")
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.zhan_news_new)
                .into(iv_avatar)
        GlideApp.with(rootView.context).load(entity.course_pic ?: "")
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.zhan_news_new)
                .into(iv_background)
    }

    override fun onClickView(rootView: View, clickView: View, entity: NetCourseListItemBean, position: Int, other: MutableMap<String, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView)
            // A null course_id still opens the video screen, with an empty id.
            activity.startNetCourseVideoActivity(entity.course_id ?: "")
    }
}
