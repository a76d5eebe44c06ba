/*
 * A serializable name and value pair that also supplies its row text to a picker view.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class CareerData(
    var dict_name: String? = null,

    var dict_value: String? = null,

    ): Serializable, IPickerViewData {
    /**
     * 选择器中显示的文本
     */
    override fun getPickerViewText(): String {
        // A null name shows as an empty row, never as the text null.
        return dict_name ?: ""
    }
}
