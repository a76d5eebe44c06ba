/*
 * Holds up to three key name/value pairs, a description, and a visibility flag defaulting to true.
 */
package com.lornenex.module.athlete_walk.model

import com.contrarywind.interfaces.IPickerViewData

data class TypeMores(
    var major_desc: String? = null,
    var key_value: String? = null,
    var key_name: String? = null,
    var key_value_2: String? = null,
    var key_name_2: String? = null,
    var key_value_3: String? = null,
    var key_name_3: String? = null,
    val isShow: Boolean = true,
) : IPickerViewData {
    /**
     * Only the first key_name is shown, with null becoming empty; the second and third pairs are
     * never shown.
     */
    override fun getPickerViewText(): String {
        return key_name ?: ""
    }
}
