package com.lornenex.common.utils

import android.app.Activity

/**
 * Keeps the screens of a multi-step flow so the last step can close them all at once.
 */
object CacheActivity {
    val activityList: MutableList<Activity> = mutableListOf()

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    /**
     * Finishes every kept screen and forgets them.
     */
    fun finishActivity() {
        for (activity in activityList) {
            activity.finish()
        }
        activityList.clear()
    }
}
