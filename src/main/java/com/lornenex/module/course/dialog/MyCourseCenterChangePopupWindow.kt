/*
 * Builds a wrap-content drop-down popup with two tabs, 课程中心 and 我的课程. Tapping either tab closes
 * the popup, recolors both labels and calls the matching CallBack method. _AAAAAA marks the
 * selected tab and _252525 the other, in both the click handlers and updateTabColors, so the two
 * paths color the tabs the same way. Views are set up in init only when a non-null context is
 * given. toggleAsDropDown shows the popup under an anchor, or hides it if it is already open.
 */
package com.lornenex.module.course.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lornenex.sporteducation.R

/**
 * “我的课程 / 课程中心”切换小弹窗。
 */
class MyCourseCenterChangePopupWindow(context: Context?) : PopupWindow(context) {

    /** “课程中心”颜色切换与回调触发。 */
    private lateinit var tvCourseCenter: TextView
    /** “我的课程”颜色切换与回调触发。 */
    private lateinit var tvMyCourse: TextView
    /** 弹窗的内容视图。 */
    private lateinit var popupView: View

    private var callBack: CallBack? = null
    private var context: Context? = context

    init {
        initView(context)
    }

    /** 加载布局并绑定两个页签的高亮与点击事件。 */
    private fun initView(context: Context?) {
        // With a null context no layout is inflated and the lateinit views stay uninitialized;
        // updateTabColors checks the same context before touching them.
        if (context != null) {
            val inflater = LayoutInflater.from(context)
            popupView = inflater.inflate(R.layout.dialog_course_course_center, null)
            contentView = popupView
            isTouchable = true
            isFocusable = true
            isOutsideTouchable = true
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A background drawable is set so the popup has no visible frame and outside taps can
            // close it together with isOutsideTouchable.
            val dw = ColorDrawable(Color.TRANSPARENT)
            setBackgroundDrawable(dw)
            tvCourseCenter = popupView.findViewById(R.id.tv_course_center)
            tvMyCourse = popupView.findViewById(R.id.tv_my_course)
            tvCourseCenter.setOnClickListener {
                // The popup is dismissed first; the labels are recolored and the callback fires
                // after it has closed.
                dismiss()
                tvCourseCenter.setTextColor(context.resources.getColor(R.color._AAAAAA))
                tvMyCourse.setTextColor(context.resources.getColor(R.color._252525))
                callBack?.onCourseCenterSelected()
            }
            tvMyCourse.setOnClickListener {
                dismiss()
                tvCourseCenter.setTextColor(context.resources.getColor(R.color._252525))
                tvMyCourse.setTextColor(context.resources.getColor(R.color._AAAAAA))
                callBack?.onMyCourseSelected()
            }
        }
    }

    /**
     * “我的课程 / 课程中心”页签选择结果的回调接口。
     */
    interface CallBack {
        /**
         * 用户选中“我的课程”
         */
        fun onMyCourseSelected()
        /**
         * 用户选中“课程中心”
         */
        fun onCourseCenterSelected()
    }

    /**
     * 根据当前选中页签设置高亮。
     * @param index 0=课程中心；非0=我的课程
     */
    fun updateTabColors(index: Int) {
        // For example, index 0 marks 课程中心 as selected, while index 1 or -1 takes the else branch
        // and marks 我的课程.
        context?.let {
            if (index == 0) {
                tvCourseCenter.setTextColor(context!!.resources.getColor(R.color._AAAAAA))
                tvMyCourse.setTextColor(context!!.resources.getColor(R.color._252525))
            } else {
                tvCourseCenter.setTextColor(context!!.resources.getColor(R.color._252525))
                tvMyCourse.setTextColor(context!!.resources.getColor(R.color._AAAAAA))
            }
        }
    }

    /** 设置选择结果回调。 */
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }


    /** 已显示则关闭。 */
    fun dismissIfShowing() {
        if (isShowing) dismiss()
    }

    /**
     * Each call flips visibility: one call shows the popup below parent, and the next call closes
     * it.
     */
    fun toggleAsDropDown(parent: View) {
        if (!isShowing) {
            showAsDropDown(parent)
        } else {
            dismiss()
        }
    }
}
