/*
 * Holds one list row's fields, including two optional action entries.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class PlaqueApplyItemBean(

    val title: String?,
    val pic: String?,
    val is_apply: String?,
    val source: String?,
    val item: String?,

    val ation_data_1: ActionData1?,
    val ation_data_2: ActionData1?
) : BaseBean(), AbsEntity {
    /**
     * Returns 65, the type PlaqueApplyActivity registers PlaqueApplyItemHolder under.
     */
    override fun getViewType(): Int {
        return 65
    }
}
