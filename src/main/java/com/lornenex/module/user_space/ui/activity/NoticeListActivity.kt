/*
 * Shows a paged list of notices belonging to the user id passed in the "UID" extra, and lets the
 * owner publish or delete notices. Pages come from the presenter through requestNotices and return
 * in showNoticeList, which adds them to the notices list that backs the adapter. The refreshing
 * flag and page counter, set by refresh, retry and load-more, decide whether a response replaces
 * or extends the list. initViews must read the uid, build the adapter, attach listeners and then
 * request page 1, in that order. After an action completes, the list reloads from page 1 and
 * refresh events are posted to other space pages.
 */
package com.lornenex.module.user_space.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.user_space.adapter.NoticeListAdapter
import com.lornenex.module.user_space.model.NoticeData
import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.activity_notice_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeListActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(), OrgSpaceView, OnRefreshLoadmoreListener {

    private var shareBean: ShareBean? = null
    /**
     * When true, the next showNoticeList clears the list before adding the response. Refresh and
     * retry set it; load-more clears it.
     */
    private var refreshing = false

    private var adapter: NoticeListAdapter? = null

    private var uid = ""

    /**
     * The adapter is built on this same list, so changing it and calling notifyDataSetChanged
     * updates the screen. Click positions index into it.
     */
    private val notices: MutableList<NoticeData> = ArrayList()

    private fun initListener() {
        srlNoticeRefresh.setOnRefreshLoadmoreListener(this)
        titleBarPush.setOnClickListener {
            startNoticeAddActivity()
        }
        noticeTitle.setOnTitleBarListener(
            object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    finish()
                }

                override fun onRightClick(v: View?) {
                    if (shareBean != null) {
                        ShareUtils.showShareDialog(activity, shareBean!!)
                    }
                }

                override fun onTitleClick(v: View?) {}
            }
        )
        // The adapter is only created in initView, so initView must run first or this listener is
        // silently skipped.
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.clItemClick -> {
                    //打开公告链接
                    FocusLink.handleAction(this, "wap", notices[position].notice_wap, "")
                }
                R.id.llDelete -> {
                    //删除公告
                    val value = LinkedHashMap<String, String>()
                    value["uid"] = SPUtils.getUid()
                    // A notice with no id sends an empty string.
                    value["notice_id"] = notices[position].notice_id ?: ""
                    presenter.submitAction(value, true)
                }
                else -> {}
            }
        }
        throwLayoutNotice.setRetryListener {
            refreshing = true
            page = 1
            requestNotices(true)
        }
    }

    private fun initView() {
        //查看自己的公告时显示发布按钮
        val isSelf = TextUtils.equals(SPUtils.getUid(), uid)
        if (isSelf) {
            titleBarPush.visibility = View.VISIBLE
        } else {
            titleBarPush.visibility = View.GONE
        }
        rvNoticeList.adapter = NoticeListAdapter(R.layout.item_notice_list, notices).apply {
            setSwipeEnable2(isSelf)
        }.also {
            adapter = it
        }
        rvNoticeList.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The page number sent to the server starts at 1. Refresh and retry reset it to 1, and
     * load-more increments it.
     */
    private var page = 1

    private fun requestNotices(refresh: Boolean) {
        val value = LinkedHashMap<String, String>()
        value["uid"] = uid
        value["page"] = page.toString()
        presenter.loadNoticeList(value, refresh)
    }

    override fun createPresenter() {
        presenter = OrgSpacePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_notice_list
    }

    override fun initViews() {
        registerEventBus()
        // A missing extra leaves uid as an empty string.
        uid = intent?.getStringExtra("UID") ?: ""
        defaultImmersionBar()
        initView()
        initListener()
        requestNotices(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showNoticeList(rsp: NoticeListDataRsp) {
        super.showNoticeList(rsp)
        shareBean = rsp.share_data
        noticeTitle.setTitle(rsp.title ?: "")
        // After loading page 2, refreshing is false, so the page 2 items are appended after page
        // 1. After a pull-to-refresh, page 1 replaces everything.
        if (refreshing) notices.clear()
        rsp.notice_data?.let { notices.addAll(it) }
        adapter?.notifyDataSetChanged()
        // A null or empty page turns off load-more. The next non-empty page turns it back on.
        if (rsp.notice_data?.isNotEmpty() == true) {
            srlNoticeRefresh.resetNoMoreData()
        } else {
            srlNoticeRefresh.finishLoadmoreWithNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(srlNoticeRefresh)
        // This is passed the total accumulated count, not the size of this page.
        ThrowLayoutUtils.showLayout(throwLayoutNotice, srlNoticeRefresh, notices.size)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        refreshing = false
        // The page is advanced before the request is made.
        page++
        requestNotices(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        refreshing = true
        page = 1
        requestNotices(false)
    }

    override fun hideRefresh() {
        super.hideRefresh()
        ThrowLayoutUtils.loadFinish(srlNoticeRefresh)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(bean: OrganizeVideoPicBean) {
        // Any OrganizeVideoPicBean event reloads from page 1.
        this.onRefresh(srlNoticeRefresh)
    }

    override fun showLoadComplete() {
        super.showLoadComplete()
        // After an action such as a delete completes, the list reloads from page 1.
        onRefresh(srlNoticeRefresh)
        //通知其他空间页面刷新数据
        EventBus.getDefault().post(UserSpaceRefreshBean())
        EventBus.getDefault().post(OrganizeVideoPicBean())
        EventBus.getDefault().post(CoachSpaceRefreshBean())
    }

    companion object
}
