/*
 * Parses the get-code response and, when its error field is 0, runs a countdown on the activity's
 * btGetCode button inside the activity's lifecycleScope. A null body or one Gson cannot parse ends
 * the call silently.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import androidx.lifecycle.lifecycleScope
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.GetCodeInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class GetCodeResponseCallback(
    private val activity: SportsSingleRecritActivity,
) : OkDownLoadData.ObjectCallBack {
    override fun onResponse(json: String?) {
        if (json == null) return
        val data = GsonUtils.fromJsonString(json, GetCodeInfo::class.java) ?: return
        if (data.error == 0) {
            // 60-second countdown on the get-code button
            activity.lifecycleScope.launch {
                // The range gives i from 1 to 59, so the button shows 59秒 down to 1秒, one second
                // apart, then reads 点击获取 again.
                for (i in 1..<60) {
                    activity.findViewById<StateButton>(R.id.btGetCode).text = "${60 - i}秒"
                    delay(1000)
                }
                activity.findViewById<StateButton>(R.id.btGetCode).text = "点击获取"
            }
        }
        // The message is toasted whether or not the error field was 0.
        val message: CharSequence? = data.message
        if (message?.isNotEmpty() == true) {
            ToastUtils.showToast(message)
        }
    }
}
