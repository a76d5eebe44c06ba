/*
 * Describes one list item with an optional nested apply record, and acts as a recycler entity with
 * a fixed view type.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class KaodianItemDataBean(

    val basic_id: String?,
    val item: String?,
    val is_examiner_standard: String?,// 是否按考评员标准考评收费
    val apply_data: KaodianItemApplyDataBean?,

) : BaseBean(), AbsEntity {


    /**
     * Constant for every instance, so all such items share view type 104.
     */
    override fun getViewType(): Int = 104
}
