/*
 * Share action for the coach space page, chosen by rsp.user_data.user_space_type; nothing happens
 * when user_data or that type is null. For type "1", app_share_data goes to FocusLink when
 * present, and otherwise CoachGnShareActivity opens with request code 1000. Any other type opens
 * the generic share dialog with share_data.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Intent
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils

class CoachSpaceNewActivityShareAction(
    private val rsp: com.lornenex.module.coach.model.UserCoachPersonalRsp,
    private val activity: CoachSpaceNewActivity
) : () -> Unit {
    override fun invoke() {
        rsp.user_data?.user_space_type?.run {
            // The event is tracked once per invocation, before any branch, whenever the space type
            // is known.
            trackEvent(activity, "0414_space_share")
            if (this == "1") {
                if (rsp.app_share_data != null) {
                    rsp.app_share_data?.run {
                        FocusLink.handleAction(
                            activity,
                            this.action,
                            this.action_id,
                            this.title
                        )
                    }
                } else {
                    val intent = Intent(
                        activity,
                        com.lornenex.module.coach.gaoneng.activity.CoachGnShareActivity::class.java
                    )
                    intent.putExtra("id", activity.targetUid)
                    activity.startActivityForResult(intent, 1000)
                }
            } else {
                ShareUtils.showShareDialog(activity, rsp.share_data)
            }
        }
    }
}
