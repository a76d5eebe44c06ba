/*
 * Carries one name for a level row, tagged with its own view type, 57.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ExamReleaseListLevelItemBean(val name: String?) : BaseBean(), AbsEntity {

    override fun getViewType(): Int = 57

}
