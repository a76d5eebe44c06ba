package com.lornenex.module.saishi.activity

import android.view.View
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

/**
 * Keeps the response so that OK passes its action_data to EventBus.getDefault().l at click time.
 */
class SaveColorDialogClickListener(private val response: BaseResponse<*>) :
    OnDialogButtonClickListener {
    override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
