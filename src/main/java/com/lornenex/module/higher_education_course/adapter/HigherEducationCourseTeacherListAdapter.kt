/*
 * Binds each teacher row in a BaseQuickAdapter list: an avatar loaded from cover, then the real
 * name and title. A null item or null fields show as empty text.
 */
package com.lornenex.module.higher_education_course.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.higher_education_course.model.CourseTeacherListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HigherEducationCourseTeacherListAdapter(layoutResId: Int, data: MutableList<CourseTeacherListData>) :
    BaseQuickAdapter<CourseTeacherListData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseTeacherListData?) {
        // cover is passed on even when null, so how a missing avatar is handled is left to
        // GlideUtils.
        GlideUtils.loadImage(mContext, item?.cover, helper.getView<RoundImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_name, item?.realname ?: "")
        // The title view id comes from the gdmap module's R class, so the row layout must contain
        // a view with that id.
        helper.setText(com.lornenex.gdmap.R.id.tv_title, item?.teacher_title ?: "")
    }
}
