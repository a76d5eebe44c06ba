/*
 * Binds one exam record row with avatar, title, college name and exam time, and hides the bottom
 * divider on the adapter's last item. Tapping the row opens the exam info screen for the record's
 * baoming_id. The click works because onRootViewCreate passes the root view to bindClick, which
 * routes its taps to onClickView.
 */
package com.lornenex.sporteducation.coach.primary_exam_info.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.exam_info.startExamInfo
import com.lornenex.sporteducation.coach.primary_exam_info.PrimaryExanInfoRecordItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class PrimaryExamInfoRecordHolder : AbsViewHolder<View, PrimaryExanInfoRecordItemBean>() {
    private lateinit var avatarView: ImageView
    private lateinit var courseNameView: TextView
    private lateinit var collegeNameView: TextView
    private lateinit var examTimeView: TextView
    private lateinit var tempBottomView: View

    override fun getRootView(): Any = R.layout.item_exam_info_record


    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        avatarView = findView(R.id.iv_avatar)
        courseNameView = findView(R.id.tv_course_name)
        collegeNameView = findView(R.id.tv_college_name)
        examTimeView = findView(R.id.tv_exam_time)
        tempBottomView = findView(R.id.view_temp_bottom)
        bindClick(rootView)
    }


    override fun onBindViewHolder(
        rootView: View,
        entity: PrimaryExanInfoRecordItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // A null thumb_pic becomes an empty string, so a load request is issued for every bound
        // row.
        GlideApp.with(rootView.context).load(entity.thumb_pic ?: "").into(avatarView)
        courseNameView.text = entity.title ?: ""
        collegeNameView.text = entity.college_name ?: ""
        examTimeView.text = entity.exam_time ?: ""

        // the divider is hidden below the last item
        tempBottomView.visibility =
            if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE


    }

    override fun onClickView(
        rootView: View, clickView: View, entity: PrimaryExanInfoRecordItemBean, position: Int,
        other: MutableMap<String, Any>?
    ) {
        // Only the root was registered in bindClick, so this guard matches whole-row taps. A
        // missing baoming_id is passed on as an empty string.
        if (rootView == clickView) {
            rootView.context.startExamInfo(entity.baoming_id ?: "")
        }
    }
}
