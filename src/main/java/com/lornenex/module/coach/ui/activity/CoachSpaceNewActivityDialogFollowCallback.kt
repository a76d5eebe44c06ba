/*
 * Passes a follow-state string from the dialog flow to the activity's applyFollowState, together
 * with the captured UserDataInfo.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.model.UserDataInfo

class CoachSpaceNewActivityDialogFollowCallback(
    private val activity: CoachSpaceNewActivity,
    private val info: UserDataInfo
) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.applyFollowState(info, it)
    }
}
