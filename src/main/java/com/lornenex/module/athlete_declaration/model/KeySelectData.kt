/*
 * Holds a sports item and its sports center, and labels it in a picker by item name.
 */
package com.lornenex.module.athlete_declaration.model

import com.contrarywind.interfaces.IPickerViewData

data class KeySelectData(
    var item_id: String? = null,
    var item_name: String? = null,
    var sports_center_id: String? = null,
    var sports_center_name: String? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        // A null name gives an empty label.
        return item_name ?: ""
    }
}
