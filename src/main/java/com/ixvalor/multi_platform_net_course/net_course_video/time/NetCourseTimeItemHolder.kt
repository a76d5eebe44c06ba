/*
 * Binds one lesson-hour row of a list to a NetCourseTimeItemBean and sends taps on it to outside
 * callbacks. onRootViewCreate looks up the views and reads both callbacks from the other map. It
 * must run before onBindViewHolder or onClickView, because they read lateinit fields that only it
 * assigns. Each bind asks computeStatus for a status code, using the isFreeCourse and isOpenCourse
 * entries of the map. updatePlayState then shows the matching control, and the remaining fields
 * fill the texts, the courseware button and the name color.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.ChangeTimeItemTitleCallback
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseTimeItemBean
import com.ixvalor.multi_platform_net_course.net_course_video.VideoItemClickCallback
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * [NetCourseTimeItemBean] 单独的holder 数据
 */
class NetCourseTimeItemHolder : AbsViewHolder<View, NetCourseTimeItemBean>() {

    private lateinit var tv_course_name: TextView
    private lateinit var tv_pre_show: TextView
    private lateinit var iv_play: ImageView
    private lateinit var tvOnLineing: TextView
    private lateinit var iv_not_play: ImageView
    private lateinit var tv_course_time: TextView
    private lateinit var tv_study_nums: TextView
    private lateinit var tv_study_nums2: TextView
    private lateinit var itemClick: View
    private lateinit var tvShowFile: TextView
    /**
     * Both callbacks come from the other map in onRootViewCreate; if an entry is missing or has
     * another type, it stays null and the matching clicks do nothing.
     */
    private var mVideoClickCallback: VideoItemClickCallback? = null
    private var mChangeTimeitemTitleCallback: ChangeTimeItemTitleCallback? = null

    /**
     * status 取值见 computeStatus
     */
    private fun updatePlayState(status: Int, isCurrPlay: Boolean) {
        // Status 4 hides all three play controls and shows only the fixed text label.
        if (status == 4) {
            tv_pre_show.visibility = View.INVISIBLE
            iv_not_play.visibility = View.INVISIBLE
            iv_play.visibility = View.INVISIBLE
            tvOnLineing.visibility = View.VISIBLE
            tvOnLineing.text = "待上线"//待上线
        } else {
            tvOnLineing.visibility = View.INVISIBLE
            // Exactly one control is visible: 1 shows tv_pre_show, 2 shows iv_play, 3 shows
            // iv_not_play. INVISIBLE keeps their space, so the row layout does not shift.
            tv_pre_show.visibility = if (status == 1) View.VISIBLE else View.INVISIBLE
            iv_not_play.visibility = if (status == 3) View.VISIBLE else View.INVISIBLE
            iv_play.visibility = if (status == 2) View.VISIBLE else View.INVISIBLE
            // The icon is reset on every non-4 bind, showing pause for the item that is playing
            // now and play otherwise.
            iv_play.setImageResource(if (isCurrPlay) R.mipmap.icon_video_pause_blue else R.mipmap.icon_video_play_blue)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: NetCourseTimeItemBean, position: Int, other: MutableMap<String?, Any?>?) {
        // The as? cast gives null for a missing or non-String entry, and that becomes "", so
        // computeStatus treats it as not "Y".
        val isFreeCourse = other?.get("isFreeCourse") as? String
        val isOpenCourse = other?.get("isOpenCourse") as? String
        val status = computeStatus(isFreeCourse ?: "", isOpenCourse ?: "", entity)
        updatePlayState(status, entity.isCurrPlay)
        tv_course_name.text = entity.course_hour_name ?: ""
        tv_course_time.text = "${rootView.resources.getString(R.string.net_course_video_time_longer)} ${entity.course_hour_time ?: ""}"

        tv_study_nums2.text = entity.course_hour_num ?: ""
        tv_study_nums.text = entity.already_xy_progress ?: ""
        // GONE removes the courseware button's space when courseware_pdf is null or empty.
        tvShowFile.visibility = if (TextUtils.isEmpty(entity.courseware_pdf)) View.GONE else View.VISIBLE
        // Both branches set a color, so a highlight from an earlier bind of this view never stays.
        if (entity.isCheck) {
            tv_course_name.setTextColor(ContextCompat.getColor(rootView.context, R.color.blue))
        } else {
            tv_course_name.setTextColor(ContextCompat.getColor(rootView.context, R.color.word))
        }

    }

    override fun onClickView(rootView: View, clickView: View, entity: NetCourseTimeItemBean, position: Int, other: MutableMap<String?, Any?>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Preview and play taps call onItemClick and then onChangeTimeItemTitle; a tap on the
        // whole row calls the same two in the other order. iv_not_play calls only onItemClick.
        val isClickStatus = clickView == tv_pre_show || clickView == iv_play
        if (isClickStatus) {
            mVideoClickCallback?.onItemClick(position, entity)
            mChangeTimeitemTitleCallback?.onChangeTimeItemTitle(position)
        } else if (clickView == iv_not_play) {
            mVideoClickCallback?.onItemClick(position, entity)
        } else if (clickView == itemClick) {
            mChangeTimeitemTitleCallback?.onChangeTimeItemTitle(position)
            mVideoClickCallback?.onItemClick(position, entity)
        } else if (clickView == tvShowFile) {
            // Only this branch passes the tapped view on, through onItemViewClick.
            mVideoClickCallback?.onItemViewClick(position, clickView, entity)
        }
    }

    override fun getRootView(): Any {
        // Returns a layout resource id, typed as Any as the base class requires.
        return R.layout.item_course_time_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String?, Any?>?) {
        tvOnLineing = findView(R.id.tvOnLineing)
        // Only the views bound with findViewAndBindClick can reach onClickView; the others are
        // display-only.
        itemClick = findViewAndBindClick(R.id.itemClick)
        tvShowFile = findViewAndBindClick(R.id.tvShowFile)
        tv_course_name = findView(R.id.tv_course_name)
        tv_pre_show = findViewAndBindClick(R.id.tv_pre_show)
        iv_play = findViewAndBindClick(R.id.iv_play)
        iv_not_play = findViewAndBindClick(R.id.iv_not_play)
        tv_course_time = findView(R.id.tv_course_time)
        tv_study_nums = findView(R.id.tv_study_nums)
        tv_study_nums2 = findView(R.id.tv_study_nums2)

        //回调是外部的逻辑
        mVideoClickCallback = other?.get("mVideoClickCallback") as? VideoItemClickCallback
        mChangeTimeitemTitleCallback = other?.get("mChangeTimeitemTitleCallback") as? ChangeTimeItemTitleCallback
    }
}
