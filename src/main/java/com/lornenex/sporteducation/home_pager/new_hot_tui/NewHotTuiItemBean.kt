/*
 * One grid item of the paged list, with every field a nullable string. getViewType returns 16, the
 * type that the activity's adapter registers with NewHotTuiItemHolder.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class NewHotTuiItemBean(
    val index_id: String?,
    val pic: String?,
    val sub_name: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val is_show_yu_time: String?,
    val total_time: String?,
    val ing_time: String?,
    val yu_time: String?,
    val time: String?,
    val index_sort: String?,
    val apply_role_text: String?,
    val view_num: String?,
    var action_share_desc: String? = null
) : BaseBean(), AbsEntity {

    override fun getViewType() = 16
}
