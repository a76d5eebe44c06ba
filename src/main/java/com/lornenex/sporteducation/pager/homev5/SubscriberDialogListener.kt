/*
 * Dialog button listener that posts the response's action_data to the default EventBus on click
 * and returns false to the dialog library.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.View

import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

import org.greenrobot.eventbus.EventBus

internal class SubscriberDialogListener(private val response: BaseResponse<*>) : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
