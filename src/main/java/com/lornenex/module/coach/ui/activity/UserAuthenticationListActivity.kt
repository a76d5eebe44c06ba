/*
 * Shows a paged list of honor entries for the user id passed as "touid". The entries are fetched
 * through AuthenticationPresenter and shown by AuthenticationListAdapter inside a SmartRefresh
 * layout. Refresh and reloadData reset page to 1, load-more increments it, and every request
 * reuses the shared params map. Responses arrive in onMyNewUserHonrListSuccess, which replaces or
 * appends rows and updates the title bar and the no-more-data state.
 */
package com.lornenex.module.coach.ui.activity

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
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_coach_authentication.*

class UserAuthenticationListActivity : RootActivity<AuthenticationView, AuthenticationPresenter>(), AuthenticationView,
    OnRefreshLoadmoreListener {
    private lateinit var mAuthenticationListAdapter: AuthenticationListAdapter
    private var page =1
    private var uid = ""
    private var toUid = ""
    companion object {}
    // Reused by every initData call, which overwrites all three keys each time, so nothing from an
    // earlier request survives; after two load-mores it holds "page" -> "3".
    private val params = mutableMapOf<String, String>()

    override fun getLayoutResId() = R.layout.activity_coach_authentication

    override fun reloadData() {
        super.reloadData()
        page = 1
        initData(false)
    }

    override fun showEmpty() {
        super.showEmpty()
        mAuthenticationListAdapter.setNewData(ArrayList())
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        uid = SPUtils.getUid()
        toUid = intent?.getStringExtra("touid") ?: ""
        btSubmit.visibility = View.GONE
        initView()
        initData(true)
    }

    private fun initData(state: Boolean) {
        params["uid"] = uid
        params["to_uid"] = toUid
        params["page"] = page.toString()
        presenter.getUserUpdateList(params, state)
    }

    private fun initView() {
        mAuthenticationListAdapter = AuthenticationListAdapter(R.layout.item_authentication_list, emptyList())
        // Delete controls are offered only when the signed-in uid equals the listed user's id.
        if (uid == toUid) {
            mAuthenticationListAdapter.showDelete = true
        }
        rvList.run {
            adapter = this@UserAuthenticationListActivity.mAuthenticationListAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        mAuthenticationListAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAuthenticationListAdapter.data[position]
            // Only the delete view removes an entry, by key_id; any other child click is passed to
            // FocusLink with the item's action fields.
            if (view.id == R.id.tv_delete){
                presenter.deleteMyHonor(item.key_id.toString())
            }else{
                FocusLink.handleAction(
                    this,
                    item.go_action,
                    item.go_action_id,
                    item.intro
                )
            }
        }
        btSubmit.setOnClickListener {
            if (mAuthenticationListAdapter.selectedPosition == -1) {
                toast("请选择证书")
            } else {
                val item = mAuthenticationListAdapter.data[mAuthenticationListAdapter.selectedPosition]
                presenter.setUp(
                    uid ,
                    item.name ?: "",
                    true,
                    item.r_id.toString()
                )
            }

        }
        srlRefresh.setOnRefreshLoadmoreListener(this)
    }

    override fun finishRefresh() {
        // Inside run these calls resolve to the refresh layout's own methods rather than this
        // override, so there is no recursion; load-more is also marked exhausted.
        srlRefresh.run {
            finishLoadmoreWithNoMoreData()
            finishRefresh()
            finishLoadmore()
        }
    }

    override fun onMyNewUserHonrListSuccess(rsp: MyNewUserHonrListRsp) {
        if (page == 1) {
            mAuthenticationListAdapter.setNewData(rsp.ronyu_data)
        } else {
            rsp.ronyu_data?.let { mAuthenticationListAdapter.addData(it) }
        }
        titleBar.setTitle(rsp.title)
        val shareData = rsp.share_data
        if (shareData != null) {
            // The share action is installed only when the response carries share data; the first
            // callback closes the screen and the second does nothing.
            titleBar.setClick(
                { finish() },
                {  }, {
                    ShareUtils.showShareDialog(this, shareData)
                }
            )
        }
        // A null or empty page blocks further load-more, while any non-empty page re-enables it,
        // which matters when a refresh follows an exhausted list.
        if (rsp.ronyu_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onExit() {
        super.onExit()
        finish()
    }

    override fun onJsonResult(rsp: JsonElement) {
        super.onJsonResult(rsp)
    }

    override fun createPresenter() {
        presenter = AuthenticationPresenter()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // Incremented before sending, so the response handler sees page above 1 and appends
        // instead of replacing.
        page += 1
        initData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page = 1
        initData( false)
    }
}
