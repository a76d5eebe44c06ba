/*
 * Dialog OK handler for the follow-action request: on click it posts the response's action_data to
 * the default EventBus and returns false, leaving further handling to its subscribers.
 */
package com.lornenex.module.coach.spaceUpdate

import android.view.View

import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

import com.google.gson.JsonElement

import org.greenrobot.eventbus.EventBus

class CoachGzActionDialogListener(private val response: BaseResponse<JsonElement>): OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
