/*
 * One selectable option, whose name a picker wheel shows as its label.
 */
package com.alranex.event_registration.model

import com.contrarywind.interfaces.IPickerViewData

data class KeySelectData (
    var key_id: String? = null,
    var key_name: String? = null
):IPickerViewData{
    /**
     * A null key_name shows as an empty label.
     */
    override fun getPickerViewText(): String {
        return key_name?: ""
    }
}
