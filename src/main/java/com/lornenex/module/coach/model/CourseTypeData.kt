/*
 * Supplies a course type name as picker text and shows an empty label when the name is null.
 */
package com.lornenex.module.coach.model

import com.contrarywind.interfaces.IPickerViewData

data class CourseTypeData(var dict_name:String? = null) :IPickerViewData{
    override fun getPickerViewText(): String {
        return dict_name?: ""
    }
}
