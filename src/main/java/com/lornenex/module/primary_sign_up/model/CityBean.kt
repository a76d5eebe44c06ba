/*
 * Serializable city record whose name also serves as the label a picker view displays.
 */
package com.lornenex.module.primary_sign_up.model

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class CityBean(
    var name: String? = null,
    var key_id: String? = null
) : Serializable, IPickerViewData {
    override fun getPickerViewText(): String {
       // A null name yields an empty label, never null.
       return name.orEmpty()
    }
}
