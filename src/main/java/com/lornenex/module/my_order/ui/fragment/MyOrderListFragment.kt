/*
 * Shows a paged list of orders filtered by the status given to newInstance, with pull-to-refresh
 * and load-more from a SmartRefreshLayout. Setup waits until the fragment first becomes visible,
 * then builds the adapter, wires clicks and requests page 1. Refresh and load-more set page and
 * the refreshing flag before each request, and showOrderList uses that flag to replace or extend
 * orderList, which the adapter shares. Row taps either follow the order's own FocusLink action or
 * open a pay or detail screen by order status.
 */
package com.lornenex.module.my_order.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.my_order.adapter.MyOrderListAdapter
import com.lornenex.module.my_order.model.MyOrderListRsp
import com.lornenex.module.my_order.model.OrderListData
import com.lornenex.module.my_order.presenter.MyOrderListPresenter
import com.lornenex.module.my_order.view.MyOrderListView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.activitys.PayOrderDetailActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class MyOrderListFragment : BaseLazyFragment<MyOrderListView, MyOrderListPresenter>(), MyOrderListView,
        OnRefreshLoadmoreListener {


    private lateinit var adapter: MyOrderListAdapter
    private var page = 1
    /**
     * True while the latest request came from pull-to-refresh, telling showOrderList to clear the
     * list before appending.
     */
    private var refreshing = false
    /**
     * This is the same instance handed to the adapter, so click positions index it directly and
     * changes show after notifyDataSetChanged.
     */
    private val orderList: MutableList<OrderListData> = mutableListOf()

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openOrderDetail(position)
    }


    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each of the three child views has its own action fields; an empty action falls back to
        // the normal detail screen.
        when (view.id) {
            R.id.tvOrderDescription -> {
                if (TextUtils.isEmpty(orderList[position].baoming_detail_action)) {
                    openOrderDetail(position)
                } else {
                    FocusLink.handleAction(
                        activity, orderList[position].baoming_detail_action,
                            orderList[position].baoming_detail_action_id, orderList[position].baoming_detail_action_text)
                }
            }
            R.id.tvOrderOrgClick -> {
                if (TextUtils.isEmpty(orderList[position].from_action)) {
                    openOrderDetail(position)
                } else {
                    FocusLink.handleAction(
                        activity, orderList[position].from_action,
                            orderList[position].from_action_id, orderList[position].from_action_text)
                }
            }
            R.id.GroupCourierNumber -> {
                if (TextUtils.isEmpty(orderList[position].express_wap_url)) {
                    openOrderDetail(position)
                } else {
                    // Courier info uses the fixed action "wap", with the tracking URL in the id
                    // slot and no text.
                    FocusLink.handleAction(
                        activity, "wap",
                            orderList[position].express_wap_url, "")
                }
            }
        }
    }


    private fun openOrderDetail(position: Int) {
        val uid = SPUtils.getString2("uid", "")
        // Status "0" goes to the pay flow, with the stored uid passed for both user arguments and
        // any null price, number or destination replaced by empty strings; any other status opens
        // the order detail.
        if (TextUtils.equals(orderList[position].order_status, "0")) {

            NewBuyVipActivity.startOrderPay(activity, uid, uid, orderList[position].order_price ?: "",
                    orderList[position].order_number ?: "", orderList[position].order_to ?: "")
        } else {
            PayOrderDetailActivity.start(activity, uid,
                orderList[position].order_number,
                orderList[position].order_id)
        }
    }

    private fun finishRefreshAndLoad(){
        // Closes both the refresh header and the load-more footer, whichever is running;
        // requireView throws if the view is not created yet.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).finishLoadmore()
    }

    companion object {
        fun newInstance(orderStatus: String): MyOrderListFragment {
            val fragment = MyOrderListFragment()
            val bundle = Bundle()
            bundle.putString("orderStatus", orderStatus)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun initListener() {
        adapter.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }
        adapter.setOnItemChildClickListener { adapter, view, position -> handleItemChildClick(adapter, view, position) }
    }

    private fun initRequest(isLoading: Boolean) {
        // Without an orderStatus argument no request is made, so instances must be created through
        // newInstance to load anything.
        val orderStatus = arguments?.getString("orderStatus") ?: return
        val requestMap = linkedMapOf<String, String>()
        val uid = SPUtils.getString2("uid", "")
        requestMap["uid"] = uid
        requestMap["page"] = page.toString()
        requestMap["type"] = orderStatus
        presenter.loadOrderList(requestMap, isLoading)
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).setOnRefreshLoadmoreListener(this)
        adapter = MyOrderListAdapter(R.layout.item_my_order_list, orderList)
        val rvOrderList = requireView().findViewById<RecyclerView>(R.id.rvOrderList)
        rvOrderList.layoutManager = LinearLayoutManager(activity)
        rvOrderList.adapter = adapter
    }

    override fun showOrderList(rsp: MyOrderListRsp) {
        // After a refresh, page 1's reply replaces the old rows; on load-more, e.g. page 2, new
        // rows are appended after the existing ones.
        if (refreshing) {
            orderList.clear()
        }
        rsp.list_data?.run {
            orderList.addAll(this)
        }
        // A non-empty page re-enables the footer. An empty page on load-more marks the end, and an
        // empty page after refresh leaves an empty list but still resets the footer.
        if (rsp.list_data != null && rsp.list_data!!.isNotEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).resetNoMoreData()
            finishRefreshAndLoad()
        } else {
            if (!refreshing)
                requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).finishLoadmoreWithNoMoreData()
            else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).resetNoMoreData()
                finishRefreshAndLoad()
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        finishRefreshAndLoad()
        // Besides stopping both animations, this marks the footer as having no more data until a
        // later resetNoMoreData.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).finishLoadmoreWithNoMoreData()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun showEmptyLayout() {
        finishRefreshAndLoad()
        // Same end state as showLoading: both animations stop and the footer reports no more data.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlOrderRefresh).finishLoadmoreWithNoMoreData()
    }

    override fun createPresenter() {
        presenter = MyOrderListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_order_list
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // initListener uses the lateinit adapter, so it must come after initView.
        initView()
        initListener()
        // Only this first load passes true to the presenter; refresh and load-more pass false.
        initRequest(true)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        // Incremented before requesting, so after page 1 the next call asks for page 2.
        page++
        initRequest(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        initRequest(false)
    }
}
