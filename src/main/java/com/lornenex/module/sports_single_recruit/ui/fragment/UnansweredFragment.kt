/*
 * Shows a paged list of questions for the user in the TOUID argument, and lets the viewer open,
 * follow up on or answer each one. On first visibility the fragment reads that argument, builds
 * the list, sends a request through the presenter and attaches click listeners. Refresh, load-more
 * and retry change the page and isRefreshing state before each request, and
 * onConsultQuestionLoaded uses that state to rebuild or extend the list. After an answer is sent,
 * the answered row is removed and a QuestionData event is posted, which also reloads this fragment
 * through requestQuestion.
 */
package com.lornenex.module.sports_single_recruit.ui.fragment

import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SendMsgPrivateDialog
import com.lornenex.module.sports_single_recruit.adapter.UnansweredAdapter
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.ui.activity.startQuestionDetailActivity
import com.lornenex.module.sports_single_recruit.ui.activity.startTraceBackToQuestionActivity
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_unanswered.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnansweredFragment : BaseLazyFragment<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
        SportsSingleRecritNetView, OnRefreshLoadmoreListener {
    /**
     * Read from the TOUID argument on first visibility, then sent as to_uid in list and answer
     * requests and passed to the detail and follow-up screens.
     */
    private var toUid:String=""
    private var reviewUid:String=""
    /**
     * Sent as source_status on every list request; nothing in this class changes it.
     */
    private var sourceStatus="2"
    private var searchContent:String=""

    private lateinit var adapter: UnansweredAdapter
    /**
     * Backs the adapter and is changed in place, so the adapter sees each change once a notify
     * call runs.
     */
    private val questions = mutableListOf<QuestionData>() // dataList信息
    private val params: MutableMap<String, String> = mutableMapOf() // 请求参数
    /**
     * Starts at 1; onRefresh and onRetry reset it to 1, and onLoadmore adds 1, so after a refresh
     * and two load-mores the request carries page "3".
     */
    private var page = 1 //pageIndex
    /**
     * When true, onConsultQuestionLoaded clears the list before adding results; when false,
     * results are appended.
     */
    private var isRefreshing = false
    /**
     * Row to remove once the answer request reports success.
     */
    private var pendingPosition = 0

    companion object {
        /**
         * Stores toUid under the same TOUID key that onFirstUserVisible reads.
         */
        fun newInstance(toUid: String): UnansweredFragment {
            val fragment = UnansweredFragment()
            val args = Bundle()
            args.putString("TOUID", toUid)
            fragment.arguments = args
            return fragment
        }
    }


    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_unanswered

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onFirstUserVisible.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same as onRefresh, except it passes true so the request shows loading.
     */
    override fun onRetry() {
        super.onRetry()
        page = 1
        isRefreshing = true
        initData(true)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Registers before any request, so QuestionData events reach requestQuestion from the
        // start.
        EventBus.getDefault().register(this)

        toUid = arguments?.getString("TOUID", "")?:""
        initView()
        initData(true)
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestQuestion(questionData: QuestionData) {
        onRefresh(srlUnansweredResfresh)
    }

    private fun initData(isShowLoading: Boolean) {

        // The same map is reused and each key is overwritten, so between paging calls only page
        // changes.
        params["uid"] = SPUtils.getUid()
        params["source_status"] = sourceStatus
        params["to_uid"] = toUid
        params["review_uid"] = reviewUid
        params["source_status"] = sourceStatus
        params["search_content"] = searchContent
        params["page"] = (page).toString()
        presenter.consultQuestionList(isShowLoading, params)
    }

    private fun initView() {
        srlUnansweredResfresh.setOnRefreshLoadmoreListener(this)
        adapter = UnansweredAdapter(R.layout.item_unanswered, questions)
        adapter.emptyView = mEmptyView

            (rvUnansweredList.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
            rvUnansweredList.adapter = adapter
            // A span count of 1 lays the rows out in a single column.
            rvUnansweredList.layoutManager = GridLayoutManager(activity, 1)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        isRefreshing = false
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        isRefreshing = true
        initData(false)
    }

    /**
     * Created on the first reply tap and reused for later ones.
     */
    private val getSendMsgDialog: SendMsgPrivateDialog by lazy {
        SendMsgPrivateDialog(activity)
    }
    private fun initListener() {

        adapter.setOnItemClickListener { _, _, pos ->
            val questionInfo = questions[pos]
            activity?.startQuestionDetailActivity(
                toUid,
                questionInfo.question_id ?: ""
            )
        }
        adapter.setOnItemChildClickListener { _, view, pos ->
            when (view.id) {
                R.id.ivIcon -> { //头像点击
                    val questionInfo = questions[pos]
                    FocusLink.handleAction(
                        activity, questionInfo.action,
                        questionInfo.action_id, ""
                    )
                }
                R.id.tvContentProList -> { //追问点击
                    activity?.startTraceBackToQuestionActivity(
                        questions[pos],
                        toUid, questions[pos].uid ?: ""
                    )
                }
                R.id.tvContentResult -> { //回复点击
                    pendingPosition = pos
                    getSendMsgDialog.showDialog()
                    // Each reply tap replaces this listener, so onSendClick uses the pos of the
                    // latest tap; isPrivate is sent as "1" or "0".
                    getSendMsgDialog.setOnSendClickListener(object : SendMsgPrivateDialog.onSendClickListener {
                        override fun onSendClick(msg: String, isPrivate: Boolean) {
                            val param= mutableMapOf<String,String>()
                            param["uid"] = SPUtils.getUid()
                            param["to_uid"] = toUid
                            param["answer_content"] = msg
                            param["is_private"] = if (isPrivate) "1" else "0"
                            param["question_id"] = questions[pos].question_id ?: ""
                            presenter.consultAnswerAction(true, param)
                        }
                    })
                }
            }
        }
    }
    private fun removeItem(position: Int) {
        // If position is past the end, removeAt throws, the exception is printed and the list
        // stays unchanged.
        try {
            questions.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, questions.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeItemLater(position: Int) {
        // The Handler uses the calling thread's looper, so the removal runs after the current
        // callback returns.
        Handler().post {
            removeItem(position)
        }
    }

    /**
     * 回复成功之后，刷新列表
     */
    override fun onRecruitSubmitSuccess() {
        super.onRecruitSubmitSuccess()
        removeItemLater(pendingPosition)
        // Posting this event reaches requestQuestion here, so the list also reloads from page 1.
        EventBus.getDefault().post(QuestionData())
    }

    // consultAnswerAction reports a sent answer through onDataEmpty.
    override fun onDataEmpty() = onRecruitSubmitSuccess()

    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super.onConsultQuestionLoaded(rsp)
        // For example, load-more on page 2 appends its rows after the page 1 rows, but a refresh
        // replaces all of them.
        if (isRefreshing) questions.clear()
        val mQuestionsData = rsp.question_data
        mQuestionsData?.let { questions.addAll(it) }
        adapter.setManager(true)
        adapter.notifyDataSetChanged()
        // A null or empty result turns off load-more, and a non-empty one turns it back on for
        // later pages.
        if (mQuestionsData != null) {
            if (mQuestionsData.isNotEmpty()) {
                srlUnansweredResfresh.resetNoMoreData()
            } else {
                srlUnansweredResfresh.finishLoadmoreWithNoMoreData()
            }
        }else{
            srlUnansweredResfresh.finishLoadmoreWithNoMoreData()
        }
        // Runs after both the success and the no-more-data branches, so the refresh layout is
        // finished either way.
        ThrowLayoutUtils.loadFinish(srlUnansweredResfresh)
    }

    override fun onLoadFinish() {
        super.onLoadFinish()
        // Finishes the refresh layout when a load ends outside onConsultQuestionLoaded.
        ThrowLayoutUtils.loadFinish(srlUnansweredResfresh)
    }

}
