/*
 * When invoked, asks the activity's presenter to toggle following toUid, and routes the resulting
 * string to applyFollowState through CoachSpaceNewActivityDialogFollowCallback.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.model.UserDataInfo

class CoachSpaceNewActivityFollowDialogAction(
    private val activity: CoachSpaceNewActivity,
    private val toUid: String,
    private val info: UserDataInfo
) : () -> Unit {
    override fun invoke() {
        activity.presenter.toggleCoachFollow(
            toUid,
            CoachSpaceNewActivityDialogFollowCallback(activity, info)
        )
    }
}
