/*
 * Shows the list of export download entries for one activity, organisation and event group, loaded
 * through the presenter with ids taken from the launching intent. initViews builds the list before
 * the first request is sent. The success callback replaces the list contents, sets the title and
 * tip text, and stops the pull-to-refresh spinner. Each row can copy its url or open it with
 * ACTION_VIEW.
 */
package com.alranex.event_registration.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.event_registration.adapter.EventDownloadFromAdapter
import com.alranex.event_registration.model.DownloadData
import com.alranex.event_registration.model.EveentDownloadRsp
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import kotlinx.android.synthetic.main.activity_event_download_from.*

/**
 * 报名导出列表
 */
class EventDownloadFromActivity :
    RootActivity<EventRegistrationView, EventRegistrationPresenter>(), EventRegistrationView {

    private lateinit var mEventDownloadFromAdapter: EventDownloadFromAdapter
    // The adapter holds this same list, so it is changed in place and never reassigned.
    private val mDownloadDatas: MutableList<DownloadData> = mutableListOf()

    private var mActivityId = ""
    private var mJgId = ""
    private var mEventGroupId = ""

    // Request parameters, reused across refreshes
    private val map = mutableMapOf<String, String>()

    override fun createPresenter() {
        presenter = EventRegistrationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_event_download_from
    }

    override fun initViews() {
        intent?.let {
            // A missing extra becomes an empty string, and that empty value is still sent as a
            // request parameter.
            mActivityId = it.getStringExtra("mActivityId") ?: ""
            mJgId = it.getStringExtra("mJgId") ?: ""
            mEventGroupId = it.getStringExtra("event_group_id") ?: ""
        }
        initTitleBarListener(titleBar)
        defaultImmersionBar()
        // The adapter has to exist before initData starts a request, because the success callback
        // calls notifyDataSetChanged on it.
        initView()
        initData()
    }

    private fun initData() {
        // Writing the same four keys on every call means refresh and retry resend identical
        // parameters without the map growing.
        map["uid"] = SPUtils.getUid()
        map["activity_id"] = mActivityId
        map["jg_id"] = mJgId
        map["event_group_id"] = mEventGroupId
        presenter.getDownloadList(true, map)
    }

    private fun initView() {
        mEventDownloadFromAdapter = EventDownloadFromAdapter(
            EventDownloadFromAdapter.ID,
            mDownloadDatas
        ).apply {
            setEmptyView(mEmptyView)
        }
        rvList.adapter = mEventDownloadFromAdapter
        rvList.layoutManager = LinearLayoutManager(this)

        mEventDownloadFromAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btCopy -> {
                    // A null url copies an empty string.
                    helper?.copyText("label", mDownloadDatas[position].url ?: "")
                    toast("内容已复制到剪切板")
                }
                R.id.tvExcelUrl -> {
                    val url = mDownloadDatas[position].url ?: ""
                    // Rows with a null or empty url do nothing when tapped.
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadDatas[position].url ?: "")))
                    }
                }
            }
        }

        srlRefresh.setOnRefreshListener {
            initData()
        }
    }

    override fun onRetry() {
        super.onRetry()
        initData()
    }

    override fun onEveentDownloadSuccess(rsp: EveentDownloadRsp) {
        super.onEveentDownloadSuccess(rsp)
        srlRefresh.finishRefresh()
        titleBar.setTitle(rsp.title ?: "")
        tvTip.text = rsp.intro ?: ""
        // Clearing first makes a refresh replace the rows instead of appending them; a null
        // download_data leaves the list empty, so the empty view shows.
        mDownloadDatas.clear()
        rsp.download_data?.let {
            mDownloadDatas.addAll(it)
        }
        mEventDownloadFromAdapter.notifyDataSetChanged()
    }
}
