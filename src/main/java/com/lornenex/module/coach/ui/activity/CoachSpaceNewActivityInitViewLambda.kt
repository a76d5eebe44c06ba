/*
 * Ignores the received string and opens AuthenticationListActivity for the activity's targetUid.
 */
package com.lornenex.module.coach.ui.activity

class CoachSpaceNewActivityInitViewLambda(
    private val activity: CoachSpaceNewActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        AuthenticationListActivity.start(activity, activity.targetUid)
    }
}
