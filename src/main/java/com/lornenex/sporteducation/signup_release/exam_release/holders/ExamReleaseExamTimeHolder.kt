/*
 * Renders one row of the exam-time list: the date, then morning and afternoon start and end times,
 * each built from separate hour and minute strings. onRootViewCreate must run before binding,
 * since every view field is lateinit. Tapping a time does not edit it here; the holder posts an
 * event with the row position and whether the morning or afternoon pair was tapped.
 */
package com.lornenex.sporteducation.signup_release.exam_release.holders

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseExamTimeItemBean
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseExamTimeItemClickBean
import com.lornenex.sporteducation.utils.DateUtil
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 说明：考评时间holder
 */
class ExamReleaseExamTimeHolder : AbsViewHolder<View, ExamReleaseExamTimeItemBean>() {

    /**
     * 设置时间
     * @param hour 小时
     * @param minute 分钟
     * @param tv 显示时间
     */
    private fun setTimeText(hour: String?, minute: String?, tv: TextView) {
        // If either part is empty or null the text becomes null, which blanks the view so a
        // recycled row keeps no old time; hour "09" and minute "30" give "09:30", while "09" and
        // "" give blank.
        val text = if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minute)) {
            null
        } else {
            "$hour:$minute"
        }
        tv.text = text
    }

    /**
     * text_view_date 日期
     */
    private lateinit var tvDate: TextView

    /**
     * text_view_am_start_time 上午开始时间
     */
    private lateinit var tvAmStartTime: TextView

    /**
     * text_view_am_end_time 上午结束时间
     */
    private lateinit var tvAmEndTime: TextView

    /**
     * text_view_pm_start_time 下午开始时间
     */
    private lateinit var tvPmStartTime: TextView

    /**
     * text_view_pm_end_time 下午结束时间
     */
    private lateinit var tvPmEndTime: TextView

    /**
     * view_line_bottom_pm_time 下午下边线
     */
    private lateinit var viewLineBottomPmTime: View

    /**
     * 加载holder
     * @param rootView 根view
     * @param entity entity
     * @param position 位置
     */
    override fun onBindViewHolder(rootView: View, entity: ExamReleaseExamTimeItemBean, position: Int, obj: Map<String, Any>?) {
        tvDate.text = DateUtil.formatDate(entity.currDate, "yyyy.MM.dd")
        setTimeText(entity.strAmStartHour, entity.strAmStartMinute, tvAmStartTime)
        setTimeText(entity.strAmEndHour, entity.strAmEndMinute, tvAmEndTime)
        setTimeText(entity.strPmStartHour, entity.strPmStartMinute, tvPmStartTime)
        setTimeText(entity.strPmEndHour, entity.strPmEndMinute, tvPmEndTime)

        // The bottom divider is hidden only on the last row; with 3 items, positions 0 and 1 show
        // it and position 2 does not.
        viewLineBottomPmTime.isVisible = position != adapter.itemCount - 1

    }

    /**
     * 设置点击事件
     * @param rootView 跟view
     * @param clickView 点击view
     * @param entity entity
     * @param position 位置
     */
    override fun onClickView(rootView: View, clickView: View, entity: ExamReleaseExamTimeItemBean, position: Int, obj: Map<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, obj)
        // Start and end views of a period post the same event, so the receiver knows only the row
        // and the period (true for morning, false for afternoon). The date view has no click
        // binding, so it reaches the else branch only if the base class routes it here.
        when {
            clickView == tvAmStartTime || clickView == tvAmEndTime -> {
                //点击上午时间
                postEvent(ExamReleaseExamTimeItemClickBean(position, true))
            }
            clickView == tvPmStartTime || clickView == tvPmEndTime -> {
                //点击下午时间
                postEvent(ExamReleaseExamTimeItemClickBean(position, false))
            }
            else -> Unit
        }
    }

    /**
     * 得到layout
     */
    override fun getRootView(): Any = R.layout.layout_exam_release_exam_time_holder

    /**
     * Only the four time views are bound for clicks; the date and divider are plain lookups.
     */
    override fun onRootViewCreate(rootView: View, obj: Map<String, Any>?) {
        tvDate = findView(R.id.tv_date)
        tvAmStartTime = findViewAndBindClick(R.id.tv_am_start_time)
        tvAmEndTime = findViewAndBindClick(R.id.tv_am_end_time)
        tvPmStartTime = findViewAndBindClick(R.id.tv_pm_start_time)
        tvPmEndTime = findViewAndBindClick(R.id.tv_pm_end_time)
        viewLineBottomPmTime = findView(R.id.view_line_bottom_pm_time)
    }
}
