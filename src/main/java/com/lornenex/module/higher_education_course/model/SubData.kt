/*
 * Dictionary name/value pair that serves as both a picker option and a tab entry, labelled by
 * dict_name, or empty text when null.
 */
package com.lornenex.module.higher_education_course.model

import com.contrarywind.interfaces.IPickerViewData
import com.flyco.tablayout.listener.CustomTabEntity

data class SubData(
    var dict_name: String?,
    var dict_value: String?
) : IPickerViewData, CustomTabEntity {
    override fun getPickerViewText(): String {
        return dict_name ?: ""
    }

    override fun getTabTitle(): String {
        return dict_name ?: ""
    }

    /**
     * Returns 0 for both tab icon states.
     */
    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
