/*
 * Shows a paged list of appeals loaded through PostTrainPresenter, with pull-to-refresh and
 * load-more driving a single page counter. initViews registers for EventBus, wires the refresh
 * listener, builds the list and asks for page 1 with a progress dialog; later requests show none.
 * showAppEalList replaces the list on page 1 and appends on later pages, sets the no-more-data
 * state and notifies the adapter. Tapping an enabled item opens the submit screen, and an
 * AppEalListRsp event, which the submit screen posts, reloads from page 1.
 */
package com.lornenex.module.post_train.ui

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.module.post_train.adapter.AppealListAdapter
import com.lornenex.module.post_train.model.AppEalListRsp
import com.lornenex.module.post_train.model.Back
import com.lornenex.module.post_train.model.PostTainRsp
import com.lornenex.module.post_train.presenter.PostTrainPresenter
import com.lornenex.module.post_train.view.PostTrainView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppealActivity  : RootActivity<PostTrainView, PostTrainPresenter>(), PostTrainView,
    OnRefreshLoadmoreListener {
    private lateinit var mAppealListAdapter: AppealListAdapter
    /**
     * Reused for every request; uid and page are overwritten on each call.
     */
    private val params = mutableMapOf<String, String>()
    /**
     * Shared by reference with the adapter, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private val backList = mutableListOf<Back>()
    /**
     * One-based; reset to 1 by refresh and by the event, and raised by load-more.
     */
    private var page=1


    /**
     * isProgress is true only for the first load from initViews.
     */
    private fun initRequest(isProgress: Boolean) {
        val uid = SPUtils.getUid()
        params["uid"]=uid
        params["page"]=page.toString()
        presenter.loadAppEalListAlt(params,isProgress)
    }

    private fun initView() {
        findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).run {
            mAppealListAdapter = AppealListAdapter(R.layout.item_appeal_list, backList)
            setAdapter(mAppealListAdapter)
            layoutManager= LinearLayoutManager(this@AppealActivity)
            mAppealListAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id==R.id.btView) {
                    // Only rows whose is_click is exactly "Y" open the submit screen; a null
                    // pull_id is sent as an empty string.
                    if (TextUtils.equals("Y",backList[position].is_click)) {
                        val pullId=backList[position].pull_id
                        startAppealSubmit(pullId?:"")
                    }
                }
                else if (view.id==R.id.ivProve) {
                    // A null ss_pic is passed to the dialog as an empty string.
                    PhotoViewDialog.showDialog(this@AppealActivity,backList[position].ss_pic?:"")
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_appeal

    override fun initViews() {
        // Paired with the unregister in onDestroy so the event handler stops once the screen is
        // gone.
        registerEventBus(this)
        defaultImmersionBar()
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).run {
            initTitleBarListener(this)
        }
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        initView()
        initRequest(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        page++
        initRequest(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        page=1
        initRequest(false)
    }

    override fun createPresenter() {
        presenter= PostTrainPresenter()
    }


    override fun showProgressDialog() {
        super.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        // Stops any running refresh or load-more animation when the dialog closes.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishLoadmore()
            finishRefresh()
        }
    }

    override fun showMessage(string: String) {
        super.showMessage(string)
    }




    override fun showPostTrainData(any: PostTainRsp) {
        super.showPostTrainData(any)
    }

    override fun showAppEalList(item: AppEalListRsp) {
        super.showAppEalList(item)
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(item.title?:"")
        // A refresh after three loaded pages clears all rows and shows only the new first page.
        if (page==1) {
            backList.clear()
        }
        item.back_list?.let {
           backList.addAll(it)
        }
        // A non-empty page clears the no-more-data flag so load-more works again; a null or empty
        // page ends load-more as having no more data.
        if (!item.back_list.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        }
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).run {
            finishLoadmore()
            finishRefresh()
        }
        mAppealListAdapter.notifyDataSetChanged()
    }

    /**
     * The event's content is ignored; MAIN runs the reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(bean: AppEalListRsp?) {
        page=1
        initRequest(false)
    }
}
