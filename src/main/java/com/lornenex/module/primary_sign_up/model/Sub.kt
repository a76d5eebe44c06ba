/*
 * Serializable picker row for a lower-level sign-up choice; the picker shows college_name, or
 * empty text when it is null.
 */
package com.lornenex.module.primary_sign_up.model

import com.contrarywind.interfaces.IPickerViewData

import java.io.Serializable

//报名子数据
//下级名
//院校id
data class Sub(
    var college_name:String? = null,
    var kaodian_id:String? = null,
) : Serializable,IPickerViewData {
    override fun getPickerViewText(): String {
        return college_name ?: ""
    }
}
