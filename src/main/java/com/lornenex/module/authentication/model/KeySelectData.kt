/*
 * Key-value option that a picker lists as one entry.
 */
package com.lornenex.module.authentication.model

import com.contrarywind.interfaces.IPickerViewData

data class KeySelectData (

    var key_name: String?=null,
    var key_value: String?=null

) : IPickerViewData {
    /**
     * A null key_name shows as empty text.
     */
    override fun getPickerViewText() = key_name?:""

}
