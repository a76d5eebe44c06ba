/*
 * Binds one course row in a recycler list. onRootViewCreate caches the child views and registers
 * click targets, and onBindViewHolder fills the text fields and loads two images for each entity.
 * onClickView routes taps: the row opens the course video screen by course id, and the teacher
 * name or avatar opens the teacher screen by teacher id. The lateinit fields are only set in
 * onRootViewCreate, so it must run before any bind or click.
 */
package com.ixvalor.multi_platform_net_course.net_course_list.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListItemBean
import com.ixvalor.multi_platform_net_course.net_course_teacher.startNetCourseTeacherActivity
import com.ixvalor.multi_platform_net_course.net_course_video.startNetCourseVideoActivity
import com.zy.libs.recycler_view.AbsViewHolder

class NetCourseListItemHolder : AbsViewHolder<View, NetCourseListItemBean>() {

    private lateinit var courseNameView: TextView
    private lateinit var backgroundView: ImageView
    private lateinit var studyNumView: TextView
    private lateinit var moneyView: TextView
    private lateinit var teacherNameView: TextView
    private lateinit var avatarView: ImageView

    override fun getRootView() = R.layout.item_course_list_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        courseNameView = findView<TextView>(R.id.tv_course_name)
        backgroundView = findView(R.id.iv_background)
        studyNumView = findView(R.id.tv_study_num)
        moneyView = findView(R.id.tv_money)
        // Name and avatar are registered for clicks so onClickView can tell them apart from the
        // row itself.
        teacherNameView = findViewAndBindClick(R.id.tv_name)
        avatarView = findViewAndBindClick(R.id.iv_avatar)
        // Makes the whole row a click target, which onClickView detects by comparing the clicked
        // view with rootView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(rootView: View, entity: NetCourseListItemBean, position: Int, other: Map<String, Any>?) {
        // Null fields show as empty text instead of the string "null".
        courseNameView.text = entity.course_name ?: ""
        studyNumView.text = entity.course_count ?: ""
        moneyView.text = entity.course_price ?: ""
        teacherNameView.text = entity.realname ?: ""
        // The avatar loads the entity's cover URL, while the background loads course_pic; both
        // show the news placeholder while loading.
        GlideApp.with(rootView.context).load(entity.cover ?: "").skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zhan_news_new)
            .into(avatarView)
        GlideApp.with(rootView.context).load(entity.course_pic ?: "").skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.zhan_news_new)
            .into(backgroundView)
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: NetCourseListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The base handling runs first, then the routing below.
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            // A null id is passed as an empty string, and clicks on any other view fall through
            // without navigation.
            activity.startNetCourseVideoActivity(entity.course_id ?: "")
        } else if (clickView == teacherNameView || clickView == avatarView) {
            activity.startNetCourseTeacherActivity(entity.teacher_id ?: "")
        }
    }
}
