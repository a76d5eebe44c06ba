/*
 * Holds one institution row from the list reply and returns the view type under which
 * InServiceOrganizeActivity registered InServiceOrganizeItemHolder.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 在职机构列表中的详情记录
 */
data class InServiceOrganizeItemBean(
    val jigou_uid: String?,
    val is_set_up: String?,
    val realname: String?,
    val touxiang: String?,
    val item: String?,
    val is_show_renzheng_icon: String?
): BaseBean(), AbsEntity {

    override fun getViewType(): Int {
        return 0x0110
    }

}
