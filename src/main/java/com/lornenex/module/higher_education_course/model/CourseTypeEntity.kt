/*
 * Holds one course filter type whose name labels both a picker row and a tab, with nested
 * sub-filters in sub_data.
 */
package com.lornenex.module.higher_education_course.model

import com.contrarywind.interfaces.IPickerViewData
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * @param sub_data 该类型下的子筛选类型
 */
data class CourseTypeEntity(
    var dict_name: String?,
    var dict_value: String?,
    var sub_data: List<SubData>?
) : IPickerViewData, CustomTabEntity {
    /**
     * A null dict_name gives an empty label.
     */
    override fun getPickerViewText(): String {
        return dict_name ?: ""
    }

    override fun getTabTitle(): String {
        return dict_name ?: ""
    }

    /**
     * Both icon ids are 0, so no icon resource is given.
     */
    override fun getTabSelectedIcon() = 0

    override fun getTabUnselectedIcon() = 0


}
