/*
 * One selectable education type; isCheck marks selection and view type 0x56 (86) matches the
 * activity's holder registration.
 */
package com.lornenex.sporteducation.coach.higher_education

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class HigherEduTypeItemBean(
    val dict_name: String?,
    val dict_value: String?,
    var isCheck: Boolean
) : BaseBean(), AbsEntity {
    override fun getViewType(): Int = 0x56
}
