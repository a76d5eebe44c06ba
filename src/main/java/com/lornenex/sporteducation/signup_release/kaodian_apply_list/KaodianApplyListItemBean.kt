/*
 * Describes one row of an application list with nullable string fields and an optional nested info
 * record.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class KaodianApplyListItemBean(
    val basic_id: String?,
    val item: String?,
    val area_num:String?,
    val is_info_standard: String?,
    val is_examiner_standard: String?,
    val is_free: String?,
    val apply_data:KaodianApplyListItemInfoBean?,
    val status: String?,
)
    : BaseBean(),AbsEntity{
    /**
     * Every instance returns the same constant view type, so a recycler list renders all rows with
     * one layout.
     */
    override fun getViewType(): Int {
        return 66
    }




}
