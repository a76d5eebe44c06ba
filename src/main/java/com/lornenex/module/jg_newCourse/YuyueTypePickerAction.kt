package com.lornenex.module.jg_newCourse

import com.lornenex.common.showOptionsPicker2

// Opens a picker listing the names of the available course types
internal class YuyueTypePickerAction(
    private val activity: NewJGAddCourseActivity
) : () -> Unit {
    override fun invoke() {
        // Names keep typeList's order, so the picked index maps back; null names show empty.
        showOptionsPicker2(
            activity,
            (activity.presenter as NewJGAddCourseActivityPresenter)
                .typeList.map { it.name.orEmpty() },
            YuyueOptionsPickerCancel,
            YuyueTypePickedListener(activity)
        )
    }
}
