/*
 * Lists the user's VIP payment records in a RecyclerView inside a pull-to-refresh layout, loaded
 * page by page. Every request goes through initRequest, which sends the stored uid and current
 * page to VipPayHistoryPresenter. Refresh sets the page back to 1 and load-more advances it. The
 * VipPayHistoryView callbacks stop both animations and, for page 1, replace the records list the
 * adapter shows.
 */
package com.lornenex.module.viprenew.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.common.widget.decoration.SpacesItemDecoration
import com.lornenex.module.viprenew.adapter.VipPayHistoryAdapter
import com.lornenex.module.viprenew.model.VipPayHistoryRsp
import com.lornenex.module.viprenew.model.VipRecordDatas
import com.lornenex.module.viprenew.presenter.VipPayHistoryPresenter
import com.lornenex.module.viprenew.view.VipPayHistoryView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class VipPayHistoryListActivity : RootActivity<VipPayHistoryView, VipPayHistoryPresenter>(),
    VipPayHistoryView, OnRefreshLoadmoreListener {

    private lateinit var mVipPayHistoryAdapter: VipPayHistoryAdapter
    /**
     * The page the next request asks for; showPayHistory treats page 1 as a fresh list.
     */
    private var page = 1
    /**
     * The adapter is built over this same list, so rows change by mutating it and then notifying
     * the adapter.
     */
    private val records: MutableList<VipRecordDatas> = mutableListOf()
    override fun getLayoutResId(): Int = R.layout.activity_vip_pay_history_list

    override fun initViews() {
        defaultImmersionBar()
        initView()
        // Only this first load shows the progress HUD; refresh and load-more pass false since the
        // pull layout shows its own indicator.
        initRequest(true)
    }

    private fun initRequest(hudShow: Boolean) {
        val params: MutableMap<String, String> = mutableMapOf()
        // A missing stored uid is sent as an empty string.
        params["uid"] = SPUtils.getString2("uid", "")
        params["page"] = page.toString()
        presenter.fetchPayHistory(params, hudShow)
    }

    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srl_vip_refresh).setOnRefreshLoadmoreListener(this)

        mVipPayHistoryAdapter = VipPayHistoryAdapter(R.layout.item_vip_pay_history, records)

        findViewById<RecyclerView>(R.id.rv_vips).apply {
            addItemDecoration(SpacesItemDecoration(2, 2, resources.getColor(R.color.color_eeeeee)))
            adapter = mVipPayHistoryAdapter
            layoutManager = LinearLayoutManager(this@VipPayHistoryListActivity)
        }

        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }

        })
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The page resets to 1 before the request and the list is cleared when the response
        // arrives, so the response replaces the old rows.
        page = 1
        initRequest(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Advanced before the request, so after the first page a load-more asks for page 2, then
        // 3.
        page++
        initRequest(false)
    }

    private fun finishRefreshing() {
        // Ends both animations because the same callbacks answer refresh and load-more requests.
        findViewById<SmartRefreshLayout>(R.id.srl_vip_refresh).finishRefresh().finishLoadmore()

    }

    override fun showPayHistory(rsp: VipPayHistoryRsp) {
        finishRefreshing()
        if (page == 1) {
            records.clear()
            mVipPayHistoryAdapter.notifyDataSetChanged()
        }
        // Non-empty pages are appended. An empty or null list takes the same finishLoadmoreWithNoMoreData() call that
        // hidePayHistoryLoading makes.
        rsp.vip_record_data?.let {
            records.addAll(it)
            if (it.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.srl_vip_refresh)?.finishLoadmoreWithNoMoreData()
            }
            mVipPayHistoryAdapter.notifyDataSetChanged()
        }
        if (rsp.vip_record_data == null)
            findViewById<SmartRefreshLayout>(R.id.srl_vip_refresh)?.finishLoadmoreWithNoMoreData()
    }

    /**
     * Only the animations stop here; records already shown stay in the list.
     */
    override fun showPayHistoryEmpty() {
        finishRefreshing()
    }

    override fun hidePayHistoryLoading() {
        // Marks the list as having no further pages before the animations end.
        findViewById<SmartRefreshLayout>(R.id.srl_vip_refresh)?.finishLoadmoreWithNoMoreData()
        finishRefreshing()
    }

    override fun createPresenter() {
        // initRequest calls into this presenter, so it must exist before initViews runs.
        presenter =  VipPayHistoryPresenter()
    }


}
