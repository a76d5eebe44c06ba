/*
 * Shows a paged list of items to apply for and submits an application for a picked one. Responses
 * from getPlaqueApplyData land in showPlaqueApplyData, which fills itemList by pageNum for refresh
 * and load-more alike. Item picks arrive as PlaqueApplyItemClickBean events and come back through
 * showSubmitResult, which either shows msg or opens order payment.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.signup_release.plaque_apply.holders.PlaqueApplyItemHolder
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_plaque_apply.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlaqueApplyActivity :
    RootActivity<PlaqueApplyView, PlaqueApplyPresenter>(),
    PlaqueApplyView {

    private lateinit var adapter: RecyclerViewAdapter<PlaqueApplyItemBean>
    private var userId: String? = ""
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a response with a
     * non-null data_list, e.g. page 1 loads, then load-more asks for 2.
     */
    private var pageNum = 1
    private val itemList = ArrayList<PlaqueApplyItemBean>()

    private fun initRecyclerView() {
        adapter = RecyclerViewAdapter(this, rv_plaque_lsit, itemList).apply {
            // View type 65 must match PlaqueApplyItemBean.getViewType so each item gets this
            // holder.
            registerViewHolder(65, PlaqueApplyItemHolder::class.java)
        }
        rv_plaque_lsit.layoutManager = LinearLayoutManager(this)
        rv_plaque_lsit.adapter = adapter
    }

    private fun initRefresh() {
        refresh_plaque_list.setOnRefreshListener { reloadFirstPage(it) }
        refresh_plaque_list.setOnLoadmoreListener { loadNextPage(it) }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    private fun reloadFirstPage(refreshLayout: RefreshLayout) {
        pageNum = 1
        presenter.getPlaqueApplyData(userId ?: "", pageNum)
    }

    private fun loadNextPage(refreshLayout: RefreshLayout) {
        presenter.getPlaqueApplyData(userId ?: "", pageNum)
    }

    override fun showSubmitResult(bean: PlaqueApplyResultBean, msg: String) {
        val orderNumber = bean.order_number ?: ""
        // A null or empty order_number shows msg in a dialog; otherwise the order goes to payment.
        if (TextUtils.isEmpty(orderNumber)) {
            MessageDialog.show(this, "提示", msg, "确定")
        } else {
            NewBuyVipActivity.startOrderPay(
                this,
                userId,
                userId,
                bean.order_price ?: "",
                orderNumber,
                bean.order_to ?: ""
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyPlaque(data: PlaqueApplyItemClickBean) {
        // data.position indexes the current itemList and must be within its size.
        presenter.submitPlaqueApplyData(
            userId ?: "",
            itemList[data.position].source ?: "",
            itemList[data.position].item ?: ""
        )
    }

    override fun createPresenter() {
        presenter = PlaqueApplyPresenter()
    }

    override fun getDataFail(message: String) {
        // Both indicators are ended because the failure may follow either a refresh or a
        // load-more.
        refresh_plaque_list.finishRefresh()
        refresh_plaque_list.finishLoadmore()
        MessageDialog.show(this, "提示", message, "确定")
    }

    override fun getLayoutResId() = R.layout.activity_plaque_apply

    override fun initViews() {
        // Registered first so item click events are received; unregistered again in onDestroy.
        registerEventBus(this)

        userId = SPUtils.getString2("uid", "")

        initTitle()
        initRefresh()
        // The adapter, a lateinit, is built before the first request so showPlaqueApplyData can
        // use it.
        initRecyclerView()

        presenter.getPlaqueApplyData(userId ?: "", pageNum)
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    override fun showPlaqueApplyData(bean: PlaqueApplyBean) {
        refresh_plaque_list.finishRefresh()
        refresh_plaque_list.finishLoadmore()

        setTitle(bean.title ?: "")

        // A first-page response replaces the list; later pages append to it.
        if (pageNum == 1) {
            itemList.clear()
        }
        bean.data_list?.let {
            itemList.addAll(it)
            pageNum++
        }
        adapter.notifyDataSetChanged()
    }
}
