/*
 * When the dialog's OK button is pressed, posts the response's `action_data` to the default
 * EventBus so that subscribers can act on it.
 */
package com.lornenex.module.coach.spaceUpdate

import android.view.View
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

class NewMsgDialogOkListener(private val response : BaseResponse<*>) : OnDialogButtonClickListener{
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }

}
