/*
 * Pairs e_id with e_name and supplies e_name as its picker text.
 */
package com.alranex.adulteducation.model

import com.contrarywind.interfaces.IPickerViewData

data class Type(
    var e_id:String?=null,
    var e_name:String?=null
    ): IPickerViewData {
        override fun getPickerViewText(): String {
            // A null e_name shows as an empty label.
            return e_name?:""
        }
}
