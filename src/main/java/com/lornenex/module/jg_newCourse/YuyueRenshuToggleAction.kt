package com.lornenex.module.jg_newCourse

// Toggles the limit status, or shows the server's message when it may not be changed
internal class YuyueRenshuToggleAction(
    private val activity: NewJGAddCourseActivity
) : () -> Unit {
    override fun invoke() {
        // When not clickable, limitStatus stays unchanged; a missing inputInfo, status_data or
        // click_message shows an empty alert.
        if (!(activity.presenter as NewJGAddCourseActivityPresenter).clickable.value) {
            val data = activity.presenter.inputInfo?.status_data
            val message = (data?.click_message) ?: ""
            activity.showAlertDialog(message)
        } else {
            (activity.presenter as NewJGAddCourseActivityPresenter).limitStatus.value =
                !(activity.presenter as NewJGAddCourseActivityPresenter).limitStatus.value
        }
    }
}
