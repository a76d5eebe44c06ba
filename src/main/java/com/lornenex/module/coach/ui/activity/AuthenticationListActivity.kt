/*
 * Shows a paged list of certificate entries for the user given by the "touid" extra. The viewer's
 * own uid comes from SPUtils. initViews reads the extras, initView wires the adapter, the button
 * and the refresh layout, and initData(true) requests page 1 through AuthenticationPresenter. The
 * presenter answers through onMyNewUserHonrListSuccess, which replaces or appends rows depending
 * on page. The params map and the page counter persist across requests. Tapping a row opens its
 * action when viewing another user and selects it when viewing one's own list, while the button
 * either opens the upload screen or submits the selection.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.setClick
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.gson.JsonElement
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_coach_authentication.*

class AuthenticationListActivity :
    RootActivity<AuthenticationView, AuthenticationPresenter>(),
    AuthenticationView,
    OnRefreshLoadmoreListener {
    private lateinit var mAuthenticationListAdapter: AuthenticationListAdapter
    // Kept for the activity's lifetime: idcard and source entries set once in initViews go out
    // with every request, while uid, to_uid and page are rewritten on each call.
    private val params = mutableMapOf<String, String>()
    // Page numbers start at 1. Refresh and reload reset it to 1 and load-more increments it. The
    // success callback reads it to choose between replace and append, so after two load-mores page
    // is 3 and the response is appended.
    private var page = 1
    private var uid = ""
    private var toUid = ""

    // Only the first load from initViews passes refresh = true. Every other path passes false.
    private fun initData(refresh: Boolean) {
        params["uid"] = uid
        params["to_uid"] = toUid
        params["page"] = page.toString()
        presenter.getList(params, refresh)
    }

    private fun initView() {
        mAuthenticationListAdapter = AuthenticationListAdapter(R.layout.item_authentication_list, emptyList())
        // Delete buttons appear only when the viewer is looking at their own list.
        val showDelete = uid == toUid
        if (showDelete) {
            mAuthenticationListAdapter.showDelete = true
        }
        rvList.adapter = mAuthenticationListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // Child clicks reach this listener only for the ids the adapter registers in convert
        // (tv_delete, ivPic, card_root), and position indexes the adapter's current data.
        mAuthenticationListAdapter.setOnItemChildClickListener { _, v, position ->
            val item = mAuthenticationListAdapter.data[position]
            when (v.id) {
                R.id.card_root -> {
                    // When viewing another user, a card tap follows the entry's action. On one's
                    // own list it only marks the tapped entry as selected.
                    if (toUid != SPUtils.getUid()) {
                        val item = mAuthenticationListAdapter.data[position]

                        // "pic" actions get the title built from rz_title plus intro, with nulls
                        // treated as empty. Other actions get go_action_text.
                        if (item.go_action == "pic") {
                            FocusLink.handleAction(this, item.go_action, item.go_action_id, (item.rz_title ?: "") + (item.intro ?: ""))
                            return@setOnItemChildClickListener
                        }

                        FocusLink.handleAction(
                            this,
                            item.go_action,
                            item.go_action_id,
                            item.go_action_text
                        )
                    } else {
                        // 点击选择证书
                        mAuthenticationListAdapter.selectedPosition = position
                        // Redraws every row so the previously selected row also hides its
                        // viewSelect marker.
                        mAuthenticationListAdapter.notifyDataSetChanged()
                    }
                }

                R.id.tv_delete -> {
                    presenter.deleteMyHonor(item.key_id.toString())
                }

                else -> {
                    if (item.go_action == "pic") {
                        FocusLink.handleAction(this, item.go_action, item.go_action_id, (item.rz_title ?: "") + (item.intro ?: ""))
                        return@setOnItemChildClickListener
                    }

                    FocusLink.handleAction(
                        this,
                        item.go_action,
                        item.go_action_id,
                        item.go_action_text
                    )
                }
            }
        }
        if (toUid == SPUtils.getUid()){
            btSubmit.text = "自行上传证书"
        }
        btSubmit.setOnClickListener {
            // On one's own list the button opens the upload screen with empty ids instead of
            // submitting a selection.
            if (toUid == SPUtils.getUid()) {
                startAddExperienceActivityForEdit("", "CertificateAuthentication","")
                return@setOnClickListener
            }
            // 获取选中的证书并提交
            if (mAuthenticationListAdapter.selectedPosition != -1) {
                val selectedCertificate = mAuthenticationListAdapter.data[mAuthenticationListAdapter.selectedPosition]

                // Missing name or r_id are sent as empty strings.
                presenter.setUp(uid,selectedCertificate.name ?: "",true,selectedCertificate.r_id?:"")
            } else {
                toast("请选择证书")
            }

        }
        srlRefresh.setOnRefreshLoadmoreListener(this)
    }

    override fun createPresenter() {
        presenter = AuthenticationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_authentication
    }

    // AuthenticationView's default body is empty, so this override does nothing itself.
    override fun onJsonResult(element: JsonElement) {
        super<AuthenticationView>.onJsonResult(element)
    }

    override fun onExit() {
        super<AuthenticationView>.onExit()
        finish()
    }

    // On page 1 the list is replaced. Later pages append only non-null data. An empty or null page
    // switches the footer to no-more-data, and any other page clears that state. The share action
    // is wired only when share_data is present.
    override fun onMyNewUserHonrListSuccess(rsp: MyNewUserHonrListRsp) {
        val data = rsp.ronyu_data
        if (page == 1) {
            mAuthenticationListAdapter.setNewData(data)
        } else {
            data?.let { mAuthenticationListAdapter.addData(it) }
        }
        titleBar.setTitle(rsp.title)
        rsp.share_data?.apply {
            titleBar.setClick({ finish() }, { }, { ShareUtils.showShareDialog(this@AuthenticationListActivity, this) })
        }

        if (!data.isNullOrEmpty()) {
            srlRefresh.resetNoMoreData()
        } else {
            srlRefresh.finishLoadmoreWithNoMoreData()
        }

        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun showEmpty() {
        super<AuthenticationView>.showEmpty()
        mAuthenticationListAdapter.setNewData(mutableListOf())
    }

    override fun reloadData() {
        super<AuthenticationView>.reloadData()
        page = 1
        initData(false)
    }

    // Marks no more data before stopping both indicators, so load-more stays off until a later
    // success resets it.
    override fun finishRefresh() {
        srlRefresh.finishLoadmoreWithNoMoreData()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    // uid and toUid must be set before initView, because delete visibility and the button text
    // depend on them.
    override fun initViews() {
        initTitleBarListener(titleBar)
        this.noStatusImmersionBar(false, true)
        uid = SPUtils.getUid()
        toUid = intent?.getStringExtra("touid") ?: ""
        if (uid != toUid) {
            btSubmit.setVisibility(View.GONE)
        }
        // An idcard launch adds idcard and source "1" to every request and hides the button.
        if (intent.hasExtra("idcard")) {
            params["idcard"] = intent.getStringExtra("idcard") ?: ""
            params["source"] = "1"
            btSubmit.setVisibility(View.GONE)
        }
        // A non-empty "sourse" extra overrides source, including the "1" set for idcard launches.
        if (intent.hasExtra("sourse")) {
            val sourse = intent.getStringExtra("sourse") ?: ""
            if (sourse.isNotEmpty()) {
                params["source"] = sourse
            }
        }
        initView()
        initData(true)
    }

    // The page is advanced before the request, so the next initData asks for the following page.
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    companion object {
        /**
         * "sourse" is always put, even when null. A null or empty value is ignored in initViews.
         */
        fun start(context: Context, touid: String, sourse: String? = "") {
            val intent = Intent(context, AuthenticationListActivity::class.java)
            intent.putExtra("touid", touid)
            intent.putExtra("sourse", sourse)
            context.startActivity(intent)
        }

        fun startWithIdCard(context: Context, idcard: String) {
            val intent = Intent(context, AuthenticationListActivity::class.java)
            intent.putExtra("idcard", idcard)
            context.startActivity(intent)
        }
    }
}
