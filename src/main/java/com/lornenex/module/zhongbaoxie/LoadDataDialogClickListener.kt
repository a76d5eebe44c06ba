/*
 * Posts the stored response's action_data on the default EventBus when the dialog's button is
 * pressed. LoadDataObserver sets it as the OK handler of its message dialog.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import com.google.gson.JsonElement
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

class LoadDataDialogClickListener(
    private val response: BaseResponse<JsonElement>,
) : OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
