/*
 * Shows one order's details under a title bar whose left button closes the screen. The detail is
 * not fetched here: DetailDataCallback fills the public orderDetail field and then calls
 * bindDetailItems on the UI thread. orderNumber, payType and orderTime start empty.
 */
package com.lornenex.module.my_order.ui.activity

import android.os.Bundle
import android.view.View
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.PayOrderDetailInfo
import kotlinx.android.synthetic.main.activity_my_order_detail.*

class MyOrderDetailActivity : RootTitleActivity() {
    // The loader is tagged with this activity's fully qualified class name.
    private val dataLoader = OkDownLoadData(MyOrderDetailActivity::class.java.name)
    private var orderNumber:String = ""
    private var payType:String = ""
    private var orderTime:String = ""
    // Public so DetailDataCallback can assign the parsed response before binding.
    var orderDetail: PayOrderDetailInfo? = null


    override fun getLayoutResId(): Int {
        return R.layout.activity_my_order_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()
    }

    private fun initListener() {
        btOrderNumCopy.setOnClickListener { }
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }

            override fun onTitleClick(v: View?) {

            }

        })
    }

    // Walks the single detail group; the known key tags are matched but nothing is bound yet.
    fun bindDetailItems() {
        // Returns early while no detail has been parsed.
        val detail = orderDetail ?: return
        val data = detail.data
        // Only exactly one group is handled, so a list with zero or several groups binds nothing.
        // Items are then matched by their key_tag string.
        if (data != null && data.list_data.size == 1) {
            val items = data.list_data[0]
            for (bean in items) {
                when (bean.key_tag) {
                    "order_addtime" -> {
                    }
                    "sub_title" -> {
                    }
                    "order_number" -> {
                    }
                    "pay_type" -> {
                    }
                }
            }
        }
    }

}
