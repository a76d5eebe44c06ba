/*
 * Shows a paged list of consult questions for one target user, loaded lazily the first time the
 * fragment becomes visible. onFirstUserVisible reads the target uid, registers with EventBus,
 * builds the adapter, wires listeners and fires the first request. Every request goes through
 * initData and the presenter, and the reply comes back in onConsultQuestionLoaded. There,
 * isRefresh decides whether the shared questionList is replaced or appended to. Pull-to-refresh,
 * load-more, retry and any posted QuestionData event all reset or advance page before asking
 * again.
 */
package com.lornenex.module.sports_single_recruit.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.sports_single_recruit.adapter.RecoveredAdapter
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.ui.activity.startQuestionDetailActivity
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_recovered.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecoveredFragment: BaseLazyFragment<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, OnRefreshLoadmoreListener{

    override fun getLayoutResId(): Int = R.layout.fragment_recovered

    private lateinit var mRecoveredAdapter: RecoveredAdapter
    /**
     * When true, the next response replaces questionList; when false, it is appended.
     */
    private var isRefresh = false
    /**
     * The adapter is built over this same list, so clearing or adding here followed by
     * notifyDataSetChanged changes what is shown, and click positions index straight into it.
     */
    private val questionList: MutableList<QuestionData> = mutableListOf()
    private val params: MutableMap<String, String> = mutableMapOf()

    private var sourceStatus: String = "3"
    private var toUid: String = ""
    private var reviewUid: String = ""
    /**
     * One-based page number. Refresh and retry reset it to 1, and load-more increments it.
     */
    private var page: Int = 1

    private var searchContent: String = ""

    companion object{
        /**
         * The target uid is stored under "TOUID" and read back in onFirstUserVisible, falling back
         * to an empty string when absent.
         */
        fun newInstance(toUid: String) = RecoveredFragment().apply {
            arguments = Bundle().apply {
                putString("TOUID", toUid)
            }
        }
    }


    /**
     * The same map is reused, so each call overwrites every key with the current field values. The
     * uid is re-read from SPUtils on each request.
     */
    private fun initData(showLoading: Boolean) {
        val uid = SPUtils.getUid()
        params["uid"] = uid
        params["source_status"] = sourceStatus
        params["to_uid"] = toUid
        params["review_uid"] = reviewUid
        params["source_status"] = sourceStatus
        params["search_content"] = searchContent
        params["page"] = page.toString()
        presenter.consultQuestionList(showLoading, params)
    }

    private fun initListener(){
        srlRecoveredResfresh.setOnRefreshLoadmoreListener(this)
        mRecoveredAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivIcon -> {
                    val data = questionList[position]
                    FocusLink.handleAction(activity, data.action, data.action_id, "")
                }
            }
        }
        mRecoveredAdapter.setOnItemClickListener { adapter, view, position ->
            val data = questionList[position]
            // A null question_id is passed on as an empty string.
            val questionId: String = data.question_id?:""
            activity?.startQuestionDetailActivity(toUid, questionId)
        }
    }

    private fun initView() {
        mRecoveredAdapter = RecoveredAdapter(R.layout.item_recovered, questionList)
        mRecoveredAdapter.setEmptyView(mEmptyView)
        (rvRecoveredList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        rvRecoveredList.layoutManager = LinearLayoutManager(activity)
        rvRecoveredList.adapter = mRecoveredAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // This must be set before initData runs, because to_uid is sent with each request.
        toUid = arguments?.getString("TOUID","")?:""
        EventBus.getDefault().register(this)
        // initView must come before initListener, since the listeners are attached to the lateinit
        // adapter created here.
        initView()
        initListener()
        initData(true)
    }

    /**
     * For example, after page 2 loads, this asks for page 3 with isRefresh false, so the results
     * are appended.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        isRefresh = false
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        isRefresh = true
        initData(false)
    }

    /**
     * Any QuestionData posted on EventBus triggers a refresh; the event's contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestQuestion(questionData: QuestionData){
        onRefresh(srlRecoveredResfresh)
    }

    /**
     * Unlike a pull refresh, a retry shows the loading indicator.
     */
    override fun onRetry() {
        super.onRetry()
        page = 1
        isRefresh = true
        initData(true)
    }

    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super.onConsultQuestionLoaded(rsp)
        if (isRefresh) {
            questionList.clear()
        }
        // A null question_data is treated as an empty page.
        questionList.addAll(rsp.question_data ?: listOf())
        mRecoveredAdapter.notifyDataSetChanged()
        // A non-empty page allows further load-more. An empty one marks the list as finished, so
        // later pulls stop paging.
        if (rsp.question_data?.isNotEmpty() == true){
            srlRecoveredResfresh.finishLoadmore()
        }else{
            srlRecoveredResfresh.finishLoadmoreWithNoMoreData()

        }
        ThrowLayoutUtils.loadFinish(srlRecoveredResfresh)
    }

    /**
     * This path also ends the refresh layout's loading state.
     */
    override fun onSignUpSuccess() {
        super.onSignUpSuccess()
        ThrowLayoutUtils.loadFinish(srlRecoveredResfresh)
    }
}
