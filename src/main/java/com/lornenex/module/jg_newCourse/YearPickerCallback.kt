/*
 * Handles the picker result by ignoring the index and sending the chosen string to the presenter
 * wrapped in a YearSelectUpdater.
 */
package com.lornenex.module.jg_newCourse

class YearPickerCallback(private val activity: NewJgEditCoachInfoActivity) : (String, Int) -> Unit {
    override fun invoke(item: String, index: Int) {
        activity.presenter.updateUserInfo(YearSelectUpdater(item))
    }
}
