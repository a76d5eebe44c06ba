/*
 * Calls showSongLiwuDialog with the activity and its targetUid; the body matches
 * CoachSpaceNewActivitySongLiwuAction.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.dialog.showSongLiwuDialog

class CoachSpaceNewActivityShowImgButtonAction(
    private val activity: CoachSpaceNewActivity
) : () -> Unit {
    override fun invoke() {
        showSongLiwuDialog(activity, activity.targetUid)
    }
}
