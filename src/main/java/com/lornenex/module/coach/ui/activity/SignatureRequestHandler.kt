/*
 * When show is true, opens the signature view. The value it returns is stored as params["qm_url"]
 * before submitCourse runs.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.common.widget.dialogs.showSignView

class SignatureRequestHandler(private val activity: CoachCourseAddActivity) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            showSignView(activity.layoutInflater, "user_signature_pic", activity) {
                activity.params["qm_url"] = it
                activity.submitCourse()
            }
        }
    }
}
