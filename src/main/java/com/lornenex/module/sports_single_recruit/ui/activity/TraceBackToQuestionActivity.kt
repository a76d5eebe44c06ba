/*
 * Shows a paged, pull-to-refresh list of consultation questions for one target user and reviewer,
 * loaded through the presenter. initViews reads the intent extras, builds the list and requests
 * page 1. onRefresh and onLoadmore change page and isRefresh, then send the same request again
 * from the shared params map. onConsultQuestionLoaded fills the reviewer header and the title,
 * then replaces or appends rows depending on isRefresh. The result button on a row opens a
 * send-message dialog whose Send posts an answer for that row's question.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.SendMsgDialog
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.sports_single_recruit.adapter.TraceBackToQuestionAdapter
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.model.ReviewUser
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus

/**
 * 问题追溯
 */
class TraceBackToQuestionActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, OnRefreshLoadmoreListener {

    private var questionData: QuestionData? = null
    /**
     * Read in onConsultQuestionLoaded to decide whether the list is cleared before new rows are
     * added; it must be set before each request is sent.
     */
    private var isRefresh: Boolean = false
    private lateinit var adapter: TraceBackToQuestionAdapter
    /**
     * The adapter holds this same list, so rows are changed here in place and then shown with
     * notifyDataSetChanged.
     */
    private val questionList = mutableListOf<QuestionData>()
    /**
     * Reused for every list request; initData overwrites each key before sending, so no earlier
     * value survives.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    /**
     * Sent unchanged as source_status on every list request.
     */
    private var sourceStatus: String = "4"
    private var toUid: String = ""
    private var reviewUid: String = ""
    /**
     * Page numbers start at 1: load-more increments the page and refresh resets it.
     */
    private var page = 1
    private var searchContent: String = ""
    /**
     * Created on the first button click, then reused for every later click.
     */
    private val sendMsgDialog: SendMsgDialog by lazy {
        SendMsgDialog(activity)
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_trace_back_to_question
    }

    override fun initViews() {
        defaultImmersionBar()
        // These extra keys must match the ones written by startTraceBackToQuestionActivity.
        questionData = intent.getSerializableExtra("QuestionData") as QuestionData
        toUid = intent.getStringExtra("TOUID") ?: ""
        reviewUid = intent.getStringExtra("REVIEW_UID") ?: ""
        initView()
        // Only the first load asks the presenter to show its loading indicator; refresh and
        // load-more pass false because the refresh layout shows its own progress.
        initData(true)
        initListener()
    }

    /**
     * Builds the request from the current fields, so a changed page or searchContent takes effect
     * on the next call; for example, page 3 is sent as "3".
     */
    private fun initData(showLoading: Boolean) {
        params["uid"] = SPUtils.getUid()
        params["source_status"] = sourceStatus
        params["to_uid"] = toUid
        params["review_uid"] = reviewUid
        params["source_status"] = sourceStatus
        params["search_content"] = searchContent
        params["page"] = page.toString()
        presenter.consultQuestionList(showLoading, params)
    }

    private fun initListener() {
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {}
            override fun onTitleClick(v: View?) {}
        })
    }

    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh).setOnRefreshLoadmoreListener(this)
        adapter = TraceBackToQuestionAdapter(R.layout.item_trace_back_to_question, questionList)
        findViewById<RecyclerView>(R.id.rvTraceList).apply {
            adapter = this@TraceBackToQuestionActivity.adapter
            layoutManager = LinearLayoutManager(this@TraceBackToQuestionActivity)
        }
        adapter.setOnItemClickListener {
                adapter, view, i ->
            val data = questionList[i]
            val questionId = data.question_id
            startQuestionDetailActivity(toUid, questionId ?: "")
        }
        adapter.setOnItemChildClickListener {
            adapter, view, i ->
            if (view.id == R.id.btContentResult) {
                //展示对话框
                sendMsgDialog.showDialog()
                // The listener is replaced on every button click, so Send always uses the question
                // of the last clicked button.
                val clickedQuestionId = questionList[i].question_id
                // The answer uses its own local map, so the shared list-query params and the page
                // state are left unchanged.
                sendMsgDialog.setOnSendClickListener(object : SendMsgDialog.onSendClickListener {
                    override fun onSendClick(content: String) {
                        val params = mutableMapOf<String, String>()
                        params["uid"] = SPUtils.getUid()
                        params["to_uid"] = toUid
                        params["answer_content"] = content
                        // The question id was taken from the row when its button was clicked.
                        val questionId = clickedQuestionId
                        params["question_id"] = questionId ?: ""
                        presenter.consultAnswerAction(true, params)
                    }
                })

            }
        }
    }

    private fun openReviewUserLink(reviewUser: ReviewUser, view: View) {
        FocusLink.handleAction(
            this,
            reviewUser.action,
            reviewUser.action_id,
            ""
        )
    }

    override fun onSignUpSuccess() {
        super.onSignUpSuccess()
        // Stops the refresh or load-more animation on the refresh layout.
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh))
    }

    /**
     * For example, page 1 becomes 2 and isRefresh is false, so the rows of page 2 are appended
     * after the rows already shown.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        isRefresh = false
        initData(false)
    }

    /**
     * Resets to the first page; the response then clears the old rows before it adds the new ones.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        isRefresh = true
        initData(false)
    }

    override fun onUpdatePicSuccess(s: String) {
        super<SportsSingleRecritNetView>.onUpdatePicSuccess(s)
    }

    /**
     * Fills the reviewer header only when review_user is present, and sets the title from the
     * response every time.
     */
    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super<SportsSingleRecritNetView>.onConsultQuestionLoaded(rsp)
        val reviewUser = rsp.review_user
        reviewUser?.let {
            GlideUtils.loadImageFromFragmentActivity(
                this,
                it.touxiang ?: "",
                findViewById<RoundImageView>(R.id.ivIcon)
            )
            findViewById<TextView>(R.id.tvRealName).text = it.realname ?: ""
            findViewById<StateButton>(R.id.btSpace).setOnClickListener { view ->
                openReviewUserLink(it, view)
            }
            // A non-empty count other than "0" is shown as received; an empty or "0" count is
            // shown as "0", so the view is visible in both cases.
            if(!TextUtils.isEmpty(it.flower_num) && !TextUtils.equals("0",it.flower_num)){
                findViewById<TextView>(R.id.tvFlowersCount).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvFlowersCount).text = it.flower_num
            }else{
                findViewById<TextView>(R.id.tvFlowersCount).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvFlowersCount).text ="0"
            }
        }
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(rsp.title ?: "")
        // On refresh the list is cleared before new rows are added; on the first load and on
        // load-more the new rows are appended.
        if (isRefresh) {
            questionList.clear()
        }
        questionList.addAll(rsp.question_data ?: mutableListOf())
        adapter.setManager(true)
        adapter.notifyDataSetChanged()
        // An empty or null page marks that there is no more data. A non-empty page resets that
        // state, so load-more works again after a refresh.
        if (rsp.question_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh).finishLoadmoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh).resetNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh))
    }

    companion object {}

    /**
     * Posts an empty QuestionData on the default EventBus, then reloads from page 1 through
     * onRefresh.
     */
    override fun onDataEmpty() {
        super.onDataEmpty()
        EventBus.getDefault().post(QuestionData())
        onRefresh(findViewById<SmartRefreshLayout>(R.id.srlTraceResfresh))
    }
}
