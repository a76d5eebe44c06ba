/*
 * Shows a paged, pull-to-refresh list of topics for the id passed in the fragment arguments, and
 * picking a row sends that topic's name and id back to the host activity, then closes it.
 * initViews wires the refresh layout and adapter, reads the id, then asks the presenter for page
 * 1. The presenter answers through showTopicInfoMany, which replaces or extends topicList, the
 * list the adapter draws from. Refresh resets page to 1, and load-more advances it before each
 * request.
 */
package com.lornenex.module.coach.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.adapter.CoachTopicRightAdapter
import com.lornenex.module.coach.model.TopicDatas
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CoachTopicFragment : BaseLazyFragment<CoachView, CoachPresenter>(),
    CoachView, OnRefreshLoadmoreListener {

    companion object {
        /**
         * The id is stored under "id" and read back into dictId in initViews.
         */
        fun newInstance(id: String): CoachTopicFragment {
            val coachTopicFragment = CoachTopicFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            coachTopicFragment.arguments = bundle
            return coachTopicFragment
        }
    }

    private lateinit var topicRightAdapter: CoachTopicRightAdapter
    /**
     * One map is reused, and each request overwrites the same three keys.
     */
    private var requestParams = mutableMapOf<String, String>()

    /**
     * This same instance is given to the adapter, so it is changed in place and never reassigned.
     */
    private val topicList = mutableListOf<TopicDatas>()

    private var dictId: String = ""

    private var page = 1

    // Marks the chosen topic and returns its name and id to the hosting activity
    private fun onTopicItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Setting selectedPosition and then redrawing only that row updates its selected look.
        topicRightAdapter.selectedPosition = position
        topicRightAdapter.notifyItemChanged(position)
        val intent = Intent()
        // Null topic fields are returned as empty strings.
        intent.putExtra("huati_name", topicList[position].huati_name ?: "")
        intent.putExtra("huati_id", topicList[position].huati_id ?: "")
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }


    private fun initData(showLoading: Boolean) {

        requestParams.let {
            it["uid"] = SPUtils.getUid()
            it["page"] = page.toString()
            it["dict_id"] = dictId
        }
        presenter.loadTopicInfoMany(requestParams, showLoading)

    }

    private fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)

        // The adapter must be built before any response arrives, because showTopicInfoMany uses
        // this lateinit field.
        topicRightAdapter =
            CoachTopicRightAdapter(R.layout.item_coach_topic_right, topicList)
        requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).apply {
            adapter = topicRightAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        topicRightAdapter.setOnItemClickListener { adapter, view, position ->
            onTopicItemClick(adapter, view, position)
        }



    }

    override fun showTopicInfoMany(rsp: TopicInfoManyListRsp) {
        super.showTopicInfoMany(rsp)
        // Both spinners are ended because either gesture may have started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()

        // A null or empty page turns load-more off, and a non-empty page turns it back on.
        if (rsp.topic_list_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()

        }

        // Page 1 replaces the rows. For example, after a refresh the old rows are cleared, while a
        // load-more at page 3 appends.
        if (page == 1) {
            topicList.clear()
        }

        rsp.topic_list_data?.let { topicList.addAll(it) }


        topicRightAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = CoachPresenter()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_coach_topic
    }

    override fun initViews() {
        super.initViews()
        // The view is set up before data is requested, so the adapter exists when the reply comes
        // back.
        initView()

        dictId = arguments?.getString("id") ?: ""
        initData(true)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is bumped before the request, for example from 2 to 3.
        page += 1
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initData(false)
    }
}
