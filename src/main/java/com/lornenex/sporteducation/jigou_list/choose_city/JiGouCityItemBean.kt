/*
 * City row entity parsed from the server response, reporting view type 115; its name, initials and
 * province_name can be reassigned.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class JiGouCityItemBean(
    val id: String?,
    var name: String?,
    var initials: String?,
    var province_name:String?
) : BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        return 115
    }
}
