/*
 * Wraps an enrolment project name for the options picker, showing empty text when null.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean
import com.contrarywind.interfaces.IPickerViewData

data class BaomingItem(val project: String?): BaseBean(), IPickerViewData {

    override fun getPickerViewText(): String {
        return project ?:""
    }
}
