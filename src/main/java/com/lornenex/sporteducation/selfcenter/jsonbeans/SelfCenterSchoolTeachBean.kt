/*
 * Holds three nullable progress-bar strings and a nullable note as one list entry.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfCenterSchoolTeachBean(
    val total_progress_bar:String?,
    val teacher_progress_bar:String?,
    val area_progress_bar:String?,
    val note_1:String?
): BaseBean(), AbsEntity {
    /**
     * Every instance reports view type 98, whatever its contents.
     */
    override fun getViewType(): Int = 98
}
