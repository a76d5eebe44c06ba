/*
 * Gson-readable id/name pair whose alternate keys let several response shapes map onto it; pickers
 * display name, and isSelect holds a selection flag.
 */
package com.lornenex.module.new_jineng.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class SelectBean(
    @SerializedName(value = "id", alternate = ["item_number", "key_id", "dict_value","value"])
    val id: String,
    @SerializedName(value = "name", alternate = ["item_name", "key_name", "dict_name", "item"])
    val name: String,
    var isSelect: Boolean =false
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name;
    }

}
