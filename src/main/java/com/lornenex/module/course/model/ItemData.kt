/*
 * Wraps one optional string as a picker entry.
 */
package com.lornenex.module.course.model

import com.contrarywind.interfaces.IPickerViewData

data class ItemData(var item: String? = null) : IPickerViewData {

    override fun getPickerViewText(): String {
        // A null item shows as empty text.
        return item ?: ""
    }
}
