/*
 * Holds a key_name and key_value plus a nested type_more list; key_name is its picker text.
 */
package com.alranex.adulteducation.model

import com.contrarywind.interfaces.IPickerViewData

data class TypeMore(
    var key_name:String?=null,
    var key_value:String?=null,
    var type_more: List<TypeMoreChild>?=null
    ): IPickerViewData {
        override fun getPickerViewText(): String {
            // A null key_name shows as an empty label.
            return key_name?:""
        }
}
