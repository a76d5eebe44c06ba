package com.lornenex.sporteducation.pager.homev5

import android.view.View

import com.google.gson.JsonElement
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

import org.greenrobot.eventbus.EventBus

/**
 * Dialog OK handler that posts the response's action_data on the default EventBus, then returns
 * false.
 */
class CheckPassExpireReminderOkListener(private val response: BaseResponse<JsonElement>) : OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
