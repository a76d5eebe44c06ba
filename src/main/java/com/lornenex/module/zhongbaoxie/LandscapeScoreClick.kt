/*
 * Handles taps on the landscape follow icon by calling presenter.follow, either directly or from
 * the confirm callback of a dialog.
 */
package com.lornenex.module.zhongbaoxie

// Asks for confirmation before unfollowing; follows right away otherwise.
internal class LandscapeScoreClick(
    private val item: ZBXScoreSelectBean,
    private val activity: ZBXScoreActivity,
    private val data: ZBXScoreItemBean
) : () -> Unit {
    override fun invoke() {
        // Both branches end in the same follow(item, data) call; only the "Y" state puts a dialog
        // in front of it.
        if (item.name == "Y") {
            activity.showAlertDialog(
                "是否取消关注?",
                LandscapeUnfollowAction(activity, item, data),
                LandscapeNoopAction
            )
        } else {
            activity.presenter.follow(item, data)
        }
    }
}
