/*
 * A rank entry for a selectable text list. It displays dict_name, or a fixed placeholder when
 * dict_name is null.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class SignupRankBean(
    val dict_name: String?,
    val dict_value: String?
) : BaseBean(), BaseSiftTxt {
    override fun getText(): String {
        return dict_name ?: "未知"
    }
}
