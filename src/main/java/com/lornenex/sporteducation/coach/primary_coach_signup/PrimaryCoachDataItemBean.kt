/*
 * Holds one named option with its value and optional sub-list of province items, plus a mutable
 * selection flag that the course holder toggles.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.zy.libs.recycler_view.AbsEntity

/**
 * @param key_name 名称
 * @param key_value 值
 * @param currItemIsSelected 当前项是否被选择了
 * @param sub 子项数据
 */
data class PrimaryCoachDataItemBean(
    val key_name: String?,
    val key_value: String?,
    val sub: MutableList<PrimaryCoachProvinceItemBean>?,
    var currItemIsSelected: Boolean = false,
) : BaseBean(), AbsEntity, BaseSiftTxt {
    override fun getViewType(): Int {
        return 52
    }

    override fun getText(): String {
        // Returns an empty string when key_name is null.
        return key_name ?: ""
    }
}
