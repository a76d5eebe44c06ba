/*
 * A dialog button listener that, on each click, posts the response's action_data to the default
 * EventBus for subscribers of its type, then returns false.
 */
package com.lornenex.common

import android.view.View
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus

class GetCountyClickListener(private val response: BaseResponse<*>) : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
        EventBus.getDefault().post(response.action_data)
        return false
    }
}
