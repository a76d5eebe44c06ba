/*
 * Parses the JSON string from OkDownLoadData into the activity's orderDetail, then binds items on
 * the UI thread; activity must be assigned before any response arrives.
 */
package com.lornenex.module.my_order.ui.activity

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.beans.PayOrderDetailInfo

class DetailDataCallback : OkDownLoadData.ObjectCallBack{
    lateinit var activity: MyOrderDetailActivity

    override fun onResponse(obj: String) {
        activity.orderDetail = GsonUtils.fromJsonString(obj, PayOrderDetailInfo::class.java)
        val target = activity
        target.runOnUiThread {
            target.bindDetailItems()
        }
    }
}
