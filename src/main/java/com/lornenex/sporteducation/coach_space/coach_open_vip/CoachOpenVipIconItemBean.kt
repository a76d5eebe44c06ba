/*
 * Describes one VIP equity item as nullable strings plus a mutable selection flag that defaults to
 * true. It also serves as a list entry for the recycler library.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class CoachOpenVipIconItemBean(
    val index_name: String?,
    val note_content: String?,
    val index_pic: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    /**
     * 当前选中项
     */
    var isChoosed: Boolean = true
) : BaseBean(), AbsEntity {

    /**
     * Every instance returns the fixed view type 16.
     */
    override fun getViewType(): Int {
        return 16
    }

}
