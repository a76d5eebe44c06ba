/*
 * Holds one school entry of a coach's list; the is_set_up and is_show_renzheng_icon flags are
 * strings "0" or "1", and every instance reports the same view type.
 */
package com.lornenex.sporteducation.coach_space.belongschool

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 类描述：所属学校数据模型
 *
 */
data class BelongSchoolItemBean(
    val jigou_uid: String?,
    var is_set_up: String?, //是否是当前机构 0,否；1，是
    val realname: String?,
    val touxiang: String?,
    val item: String?,
    val is_show_renzheng_icon: String? //是否显示认证图标 0,否；1，是
) : BaseBean(), AbsEntity{
    /**
     * The value is fixed, so the list cannot tell these rows apart by view type.
     */
    override fun getViewType(): Int {
        return 272
    }
}
