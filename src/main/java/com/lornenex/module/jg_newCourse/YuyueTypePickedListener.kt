package com.lornenex.module.jg_newCourse

// Stores the picked course type (text, index) in the presenter
internal class YuyueTypePickedListener(
    private val activity: NewJGAddCourseActivity
) : (String, Int) -> Unit {
    /**
     * i indexes typeList in the order the picker showed; text is unused.
     */
    override fun invoke(text: String, i: Int) {
        (activity.presenter as NewJGAddCourseActivityPresenter).selectedType.value =
            (activity.presenter as NewJGAddCourseActivityPresenter).typeList[i]
    }
}
