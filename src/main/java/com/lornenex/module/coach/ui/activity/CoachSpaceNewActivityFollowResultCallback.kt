/*
 * Reacts to a follow result string: applyFollowState always receives it, and only the value "Y"
 * first shows a success message dialog.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.model.UserDataInfo

class CoachSpaceNewActivityFollowResultCallback(
    private val activity: CoachSpaceNewActivity,
    private val info: UserDataInfo
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "Y") {
            showMessageDialog(activity.supportFragmentManager, "关注成功")
        }
        activity.applyFollowState(info, it)
    }
}
