/*
 * Opens MapActivity for a result with request code 1, which the course-add activity's
 * onActivityResult receives.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Intent
import com.lornenex.gdmap.activitys.MapActivity

class OpenMapAction(private val activity: CoachCourseAddActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(Intent(activity, MapActivity::class.java), 1)
    }
}
