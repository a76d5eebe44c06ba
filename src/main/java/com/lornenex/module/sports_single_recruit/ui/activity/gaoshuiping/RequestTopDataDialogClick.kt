/*
 * OK-button listener used by RequestTopDataObserver for error code 8888. It posts the response's
 * action_data to the default EventBus for its subscribers and returns false from onClick.
 */
package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping

import android.view.View
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus

class RequestTopDataDialogClick(private val response: BaseResponse<JsonElement>) : OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
