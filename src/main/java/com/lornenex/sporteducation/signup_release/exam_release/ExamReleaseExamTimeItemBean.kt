/*
 * Holds one date's morning and afternoon start and end times as separate hour and minute strings,
 * each defaulting to empty and editable after creation, and marks itself as one kind of list item.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity
import java.util.Date

/**
 *Desc       考试上午下午时间安排
 */
data class ExamReleaseExamTimeItemBean(
    val currDate: Date, //当前日期
    var strAmStartHour: String = "",
    var strAmStartMinute: String = "",
    var strAmEndHour: String = "",
    var strAmEndMinute: String = "",
    var strPmStartHour: String = "",
    var strPmStartMinute: String = "",
    var strPmEndHour: String = "",
    var strPmEndMinute: String = "",
) : BaseBean(), AbsEntity {
    /**
     * The fixed code 105 lets the list tell this item kind apart from others.
     */
    override fun getViewType(): Int = 105
}
