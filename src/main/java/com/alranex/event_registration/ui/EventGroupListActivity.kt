/*
 * Shows the event groups for one activity in a list and opens follow-up screens from it. initViews
 * reads the activity and jg ids from the intent, builds the list, then asks the presenter for
 * groups. onEventGroupListSuccess sets the title, fills in a missing jg id and appends the
 * returned groups to the list the adapter shares.
 */
package com.alranex.event_registration.ui

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.event_registration.adapter.EventGroupListAdapter
import com.alranex.event_registration.model.EventGroupData
import com.alranex.event_registration.model.EventGroupListRsp
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import kotlinx.android.synthetic.main.activity_event_group_list.*

class EventGroupListActivity : RootActivity<EventRegistrationView, EventRegistrationPresenter>(),
    EventRegistrationView {
    private lateinit var mEventGroupListAdapter: EventGroupListAdapter
    private var mJgId = ""
    private var mActivityId = ""
    // Request parameters; the map is reused across calls, so each request overwrites the same
    // three keys.
    private val map = mutableMapOf<String, String>()
    // The adapter is given this same list, so changing it and then notifying the adapter redraws
    // the rows.
    private val mEventGroupDatas = mutableListOf<EventGroupData>()

    private fun initRequest(isShowLoading: Boolean) {
        map["uid"] = SPUtils.getUid()
        map["jg_id"] = mJgId
        map["activity_id"] = mActivityId
        presenter.getGroupList(isShowLoading, map)
    }

    private fun initView() {
        mEventGroupListAdapter = EventGroupListAdapter(EventGroupListAdapter.ID, mEventGroupDatas)

        rvList.apply {
            layoutManager = LinearLayoutManager(this@EventGroupListActivity)
            adapter = mEventGroupListAdapter
        }

        // Row taps pass the tapped group's id, or an empty string when it is null, together with
        // the current ids.
        mEventGroupListAdapter.setOnItemClickListener { _, _, position ->
            startEventPersonnelInfoActivity(mActivityId, mJgId, mEventGroupDatas[position].event_group_id ?: "")
        }

        mEventGroupListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {

                R.id.tvDownload -> startEventDownloadFromActivity(
                    mActivityId,
                    mJgId,
                    mEventGroupDatas[position].event_group_id ?: ""
                )

                else -> {
                }
            }
        }
    }

    override fun createPresenter() {
        presenter = EventRegistrationPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_event_group_list

    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()

        intent?.apply {
            // Missing extras become empty strings; an empty jg id is later taken from the
            // response.
            mActivityId = getStringExtra("mActivityId") ?: ""
            mJgId = getStringExtra("mJgId") ?: ""
        }

        initView()
        initRequest(true)
    }

    override fun onEventGroupListSuccess(rsp: EventGroupListRsp) {
        super.onEventGroupListSuccess(rsp)
        titleBar.setTitle(rsp.title ?: "")
        // Only a missing jg id is replaced, so an id passed in the intent wins over the server's.
        if (TextUtils.isEmpty(mJgId)) {
            mJgId = rsp.jg_id ?: ""
        }
        rsp.event_group_data?.apply {
            mEventGroupDatas.addAll(this)
        }

        mEventGroupListAdapter.notifyDataSetChanged()
    }
}
