/*
 * Shows a paged list of the user's certificates, lets the user pick one and submits that choice
 * through AuthenticationPresenter. initViews sets up the list, the submit button and the refresh
 * listener, then loads page 1. Pull-to-refresh, load-more and reloadData change pageNumber and
 * call initData, and the presenter answers through onMyNewUserHonrListSuccess, which replaces or
 * appends rows depending on pageNumber. The adapter's selectedPosition, set by a row click,
 * decides which row's source and source_id the submit button sends.
 */
package com.lornenex.module.authentication.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setClick
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.lornenex.module.coach.ui.activity.AuthenticationListAdapter
import com.lornenex.module.coach.ui.activity.AuthenticationPresenter
import com.lornenex.module.coach.ui.activity.AuthenticationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachAuthenticationBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonElement
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CoachAuthenticationSelect : BaseDataBindActivity<ActivityCoachAuthenticationBinding, AuthenticationView, AuthenticationPresenter>(), AuthenticationView, OnRefreshLoadmoreListener {

    /**
     * Created in initView, which initViews runs before the first request, so every later callback
     * can use it.
     */
    private lateinit var mAuthenticationListAdapter: AuthenticationListAdapter
    /**
     * Reused for every request; only "uid" and "page" are written, and each call overwrites the
     * previous values.
     */
    private val requestParams = mutableMapOf<String, String>()
    /**
     * 1-based page index; it must be set before initData, because onMyNewUserHonrListSuccess reads
     * it to decide between replacing and appending.
     */
    private var pageNumber = 1
    /**
     * isShowLoading is true only for the first load from initViews; refresh, load-more and reload
     * all pass false.
     */
    private fun initData(isShowLoading: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["page"] = pageNumber.toString()
        presenter.getCoachZSList(requestParams, isShowLoading)
    }

    private fun initView() {
        // Starts with no rows; rows arrive later through setNewData or addData.
        mAuthenticationListAdapter = AuthenticationListAdapter(R.layout.item_authentication_list, emptyList())
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.adapter = mAuthenticationListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // A click on any child view of a row selects that row, because the view id is not checked.
        mAuthenticationListAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        // Grey in every state until a row is selected; the text is replaced by bottom_data.name
        // when a page arrives.
        binding.submitButton.run {
            setNormalBackgroundColor(Color.parseColor("#999999"))
            setPressedBackgroundColor(Color.parseColor("#999999"))
            setUnableBackgroundColor(Color.parseColor("#999999"))
            text = "去认证"
            setOnClickListener(View.OnClickListener(::onSubmitClick))
        }
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAuthenticationListAdapter.selectedPosition = position
        // Redraws every row, so the adapter can update both the old and the new selected row.
        mAuthenticationListAdapter.notifyDataSetChanged()
        binding.submitButton.run {
            setNormalBackgroundColor(Color.parseColor("#C61F3B"))
            setPressedBackgroundColor(Color.parseColor("#C61F3B"))
            setUnableBackgroundColor(Color.parseColor("#C61F3B"))
        }
    }

    private fun onSubmitClick(view: View) {
        // -1 is treated as no selection, so nothing is sent until a row has been clicked.
        if (mAuthenticationListAdapter.selectedPosition == -1) {
            toast("请选择证书")
            return
        }
        // A null source or source_id is sent as an empty string.
        val source: String = mAuthenticationListAdapter.data[mAuthenticationListAdapter.selectedPosition].source
            ?: ""
        val sourceId: String = mAuthenticationListAdapter.data[mAuthenticationListAdapter.selectedPosition].source_id
            ?: ""
        presenter.setUpRZ(source, sourceId)
    }

    override fun onMyNewUserHonrListSuccess(rsp: MyNewUserHonrListRsp) {
        // Page 1 (first load, refresh or reload) replaces the list; later pages append, and a null
        // page list appends nothing.
        if (pageNumber == 1) {
            mAuthenticationListAdapter.setNewData(rsp.ronyu_data)
        } else {
            rsp.ronyu_data?.let { dataList ->
                mAuthenticationListAdapter.addData(dataList)
            }
        }
        // The title, button text and title bar handlers are reapplied on every page response.
        findViewById<TitleBar>(R.id.titleBar).setTitle(rsp.title)
        binding.submitButton.text = rsp.bottom_data?.name ?: ""
        // Handlers are only installed when share_data is present: the first lambda closes the
        // screen, the second does nothing and the third opens the share dialog with share_data.
        rsp.share_data?.let {
            findViewById<TitleBar>(R.id.titleBar).setClick({
                finish()
            }, {
            }, {
                ShareUtils.showShareDialog(this, it)
            })
        }
        binding.refreshLayout.run {
            // A null or empty page calls finishLoadmoreWithNoMoreData() instead of resetNoMoreData();
            // finishRefresh() and finishLoadmore() run either way.
            if (rsp.ronyu_data.isNullOrEmpty()) {
                this.finishLoadmoreWithNoMoreData()
            } else {
                this.resetNoMoreData()
            }
            this.finishRefresh()
            this.finishLoadmore()
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // Clears the rows so that old rows are not left in the list behind the empty state.
        mAuthenticationListAdapter.setNewData(arrayListOf())
    }

    override fun reloadData() {
        super.reloadData()
        // Restarts from page 1 so that the response replaces the list; no loading indicator is
        // shown.
        pageNumber = 1
        initData(false)
    }

    /**
     * Stops both spinners and marks the list as having no more data, so load-more stays blocked
     * until a later non-empty page calls resetNoMoreData.
     */
    override fun finishRefresh() {
        binding.refreshLayout.run {
            this.finishLoadmoreWithNoMoreData()
            this.finishRefresh()
            this.finishLoadmore()
        }
    }

    override fun createPresenter() {
        presenter = AuthenticationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_authentication
    }

    override fun onJsonResult(jsonElement: JsonElement) {
        super.onJsonResult(jsonElement)
    }

    override fun onExit() {
        super.onExit()
        // Result code 2000 tells the caller to close as well
        setResult(2000)
        finish()
    }

    override fun initViews() {
        errNeedBackMsg.add("请先实名认证")
        errNeedBackMsg.add("您还没有")
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        noStatusImmersionBar(false, true)
        // initView must run before initData so that the adapter exists when the first response
        // arrives.
        initView()
        initData(true)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Requests the next page: after pages 1 and 2 have loaded, pageNumber becomes 3 and the
        // response is appended.
        pageNumber++
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Back to page 1 so that the response replaces the list rather than appending to it.
        pageNumber = 1
        initData(false)
    }


}
