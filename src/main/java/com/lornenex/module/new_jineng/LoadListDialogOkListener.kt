/*
 * Posts the response's action_data on the default EventBus when the OK button of the dialog shown
 * for server error 8888 is pressed; the dialog and view arguments are ignored.
 */
package com.lornenex.module.new_jineng

import android.view.View
import com.google.gson.JsonElement
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

class LoadListDialogOkListener(private val response: BaseResponse<JsonElement>) :
    OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }

}
