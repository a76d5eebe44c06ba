/*
 * Handles text from the consultation dialog: empty input only shows a toast, and any other text is
 * submitted by the activity's presenter with the stored user id and targetUid.
 */
package com.lornenex.module.coach.ui.activity

import android.text.TextUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.utils.dialog.ConsultationDialog

class CoachSpaceNewActivityConsultationListener(
    private val activity: CoachSpaceNewActivity
) : ConsultationDialog.onCallbackListener {
    override fun onContentSubmitted(content: String) {
        if (TextUtils.isEmpty(content)) {
            activity.toast("请输入要咨询的问题")
            return
        }
        val presenter = activity.presenter
        val s = SPUtils.getUid()
        presenter.submitConsultation(s, activity.targetUid, content)
    }
}
