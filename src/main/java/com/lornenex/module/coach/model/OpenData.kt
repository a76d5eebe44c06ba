/*
 * Pairs a key id with a name so it can serve as a picker option and be serialized.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class OpenData(
    var key_id: String? =null,
    var key_name: String? =null,
): Serializable, IPickerViewData {

    /**
     * Shows key_name, falling back to an empty string when it is null.
     */
    override fun getPickerViewText(): String {
        return key_name?:""
    }
}
