package com.lornenex.module.jg_newCourse

// Sets the experience status to true
internal class YuyueRenshuExperienceTrueFirst(
    private val activity: NewJGAddCourseActivity
) : () -> Unit {
    /**
     * Only ever sets true; nothing here clears experienceStatus.
     */
    override fun invoke() {
        (activity.presenter as NewJGAddCourseActivityPresenter).experienceStatus.value = true
    }
}
