/*
 * A project entry for a selectable text list. Its display text is item, or a fixed placeholder
 * when item is null.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class SignupProjectBean(
    val item: String?,
    val item_en: String? = ""
) : BaseBean(), BaseSiftTxt {
    override fun getText(): String {
        return item?:"未知"
    }
}
