/*
 * Wraps one event type so a picker view can list it, showing a null type as blank text.
 */
package com.alranex.event_registration.model

import com.contrarywind.interfaces.IPickerViewData

/**
 *
 * desc :  活动类型
 *
 */
data class EventTypeData(

    /** 类型 */
    var event_type: String? = null
):IPickerViewData {
    override fun getPickerViewText(): String {
        return event_type ?: ""
    }
}
