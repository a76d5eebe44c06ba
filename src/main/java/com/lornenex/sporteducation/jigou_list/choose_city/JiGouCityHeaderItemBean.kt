/*
 * City section header entity for a recycler list, reporting view type 114 to set it apart from
 * rows and top item.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class JiGouCityHeaderItemBean(
    val id: String?,
    val name: String?,
    val initials: String?
) : BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        return 114
    }
}
