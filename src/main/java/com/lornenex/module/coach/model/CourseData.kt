/*
 * Course id and title, listed in pickers through IPickerViewData.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class CourseData(
        var course_id: String? = null,
        var course_title: String? = null
) : IPickerViewData {

    override fun getPickerViewText(): String {
        // A null title gives an empty label.
        return course_title ?: ""
    }
}
