/*
 * OK-button listener for the dialog that the HTTP observer shows on error code 8888; a click posts
 * the response's action_data on the default EventBus.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

class CoachSpaceNewActivityHttpPostButtonListener(
    private val response: com.http.BaseResponse<*>
) : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, v: View): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
