/*
 * Pairs a key name and value with two nested lists of TypeMores entries for a picker.
 */
package com.lornenex.module.athlete_walk.model

import com.contrarywind.interfaces.IPickerViewData

data class TypeMore(
    var key_value: String? = null,
    var key_name: String? = null,
    var type_more: MutableList<TypeMores>? = null,
    var group_data: MutableList<TypeMores>? = null
) : IPickerViewData {
    /**
     * The picker label is key_name, and a null name becomes an empty string.
     */
    override fun getPickerViewText(): String {
        return key_name ?: ""
    }
}
