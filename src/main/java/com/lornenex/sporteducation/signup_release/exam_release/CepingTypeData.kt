/*
 * Lets one type entry serve as both sift text and picker item; both display methods return
 * key_name, or an empty string when it is null.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.contrarywind.interfaces.IPickerViewData

data class CepingTypeData(
    val key_id: String?,//类型id
    val key_name: String?//类型名字
) : BaseBean(), BaseSiftTxt, IPickerViewData {
    override fun getText(): String {
        return key_name ?: ""
    }

    override fun getPickerViewText(): String {
        return key_name ?: ""
    }
}
