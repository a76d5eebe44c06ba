/*
 * Opens an options picker over the presenter's years list, and the chosen item is routed to
 * YearPickerCallback.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.common.showOptionsPicker2

class YearPickerClick(private val activity: NewJgEditCoachInfoActivity) : () -> Unit {
    override fun invoke() {
        showOptionsPicker2(
            context = activity,
            list = activity.presenter.years,
            suc = YearPickerCallback(activity)
        )
    }
}
