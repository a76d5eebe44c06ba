/*
 * Pairs instruction_id with instruction_name, which is used as its picker text.
 */
package com.alranex.adulteducation.model

import com.contrarywind.interfaces.IPickerViewData

data class TypeMoreChild(
    var instruction_name:String?=null,
    var instruction_id:String?=null
    ): IPickerViewData {
        override fun getPickerViewText(): String {
            // A null instruction_name shows as an empty label.
            return instruction_name?:""
        }
}
