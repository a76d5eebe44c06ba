/*
 * One entry in the publicity list, carrying display text, a logo and an action with its id and
 * label, usable directly as a recycler row.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class GradePublicityItemBean(val title: String?,
                                  val addtime: String?,
                                  val symbol: String?,
                                  val name: String?,
                                  val logo: String?,
                                  val action: String?,
                                  val action_id: String?,
                                  val action_text: String?) : BaseBean(), AbsEntity {
    /**
     * Every instance reports view type 16, which lets the recycler adapter pick this row's layout.
     */
    override fun getViewType(): Int = 16
}
