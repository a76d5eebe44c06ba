/*
 * Area entry that shows its area_num as BaseSiftTxt display text, or an empty string when area_num
 * is null.
 */
package com.lornenex.module.swimming_register.model

import com.lornenex.baselib.common.bean.BaseSiftTxt

data class AreaData(
    var basic_id: String? = null,
    var area_num: String? = null,
) : BaseSiftTxt {
    override fun getText(): String {
        return area_num ?: ""
    }
}
