/*
 * Serializable dictionary entry whose picker text is dict_name, or an empty string when that is
 * null.
 */
package com.lornenex.sporteducation.coach_space.entity

import com.contrarywind.interfaces.IPickerViewData

data class TypeData(
    var dict_name: String? = null,
    var dict_value: String? = null) : java.io.Serializable, IPickerViewData {

    override fun getPickerViewText(): String {
        return dict_name?:""
    }
}
