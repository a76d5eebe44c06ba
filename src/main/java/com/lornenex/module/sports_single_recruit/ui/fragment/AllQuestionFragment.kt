/*
 * Shows a paged list of consult questions, loaded lazily through a presenter, with
 * pull-to-refresh, load-more and a search box that submits from the keyboard. On first visibility
 * it reads the target uid and source status from the arguments. If the status is "1" and no uid is
 * stored, it asks FocusLink to log in and builds the list later, from a sticky LoginStateChange
 * event. Refresh, retry, search and load-more each set pageNum and isRefreshing before initData
 * fills the shared params map and calls the presenter. onConsultQuestionLoaded then replaces or
 * extends questionList and ends the refresh layout's loading state.
 */
package com.lornenex.module.sports_single_recruit.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.sports_single_recruit.adapter.AllQuestionAdapter
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.ui.activity.startQuestionDetailActivity
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_all_question.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllQuestionFragment : BaseLazyFragment<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(), TextView.OnEditorActionListener,
        TextWatcher, SportsSingleRecritNetView, OnRefreshLoadmoreListener {
    companion object {
        /**
         * The argument keys must match the ones onFirstUserVisible reads back, or toUid and
         * sourceStatus stay empty.
         */
        fun newInstance(toUid: String, sourceStatus: String): AllQuestionFragment {
            val args = Bundle().apply {
                putString("TOUID", toUid)
                putString("sourceStatus", sourceStatus)
            }

            val fragment = AllQuestionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private lateinit var mAllQuestionAdapter: AllQuestionAdapter
    /**
     * Decides whether the next response replaces the list or is appended to it. It starts false,
     * so the first load appends to the empty list.
     */
    private var isRefreshing = false
    /**
     * The adapter gets this same list instance, so changing it and calling notifyDataSetChanged
     * updates the rows. The click handlers look items up in it by position.
     */
    private val questionList = mutableListOf<QuestionData>()
    /**
     * One map is reused for every request, and initData overwrites each key it sends before each
     * call.
     */
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    private var sourceStatus: String = "" //0 不展示回复 1展示回复
    private var toUid: String = ""
    private var reviewUid: String = ""
    private var pageNum = 1
    private var searchContent = ""
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Tracks the text as it is typed but sends it only when a request is built, so a new query
        // also applies to later refreshes and load-mores.
        searchContent = s.toString()
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns true only for the search action, which consumes it; any other action returns false
     * and is left to default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                v?.let { hideKeyboard(it) }
                // A search restarts at page 1 and marks a refresh, so its results replace the
                // current rows.
                pageNum = 1
                isRefreshing = true
                initData(false)
                true
            }

            else -> false
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        toUid = arguments?.getString("TOUID", "") ?: ""
        sourceStatus = arguments?.getString("sourceStatus", "") ?: ""
        if (TextUtils.equals("1", sourceStatus)) {
            etSearchText.visibility = View.GONE
        } else {
            etSearchText.visibility = View.GONE
        }
        // When the list would show replies and no uid is stored, the list is not built here;
        // onLoginChange builds it after login.
        if (TextUtils.equals("1", sourceStatus) && TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(activity, "isLogin", "点击取消不关闭当前activity", "")
        } else {
            initView()
            initData(true)
        }
        // The login subscription is sticky, so a LoginStateChange posted before registration is
        // delivered right away.
        registerEventBus(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_question
    }

    private fun initView() {
        etSearchText.setOnEditorActionListener(this)
        etSearchText.addTextChangedListener(this)
        srlAllResfresh.setOnRefreshLoadmoreListener(this)
        mAllQuestionAdapter = AllQuestionAdapter(R.layout.item_all_question, questionList)
        mAllQuestionAdapter.setShowReply(TextUtils.equals(sourceStatus, "1"))
        mAllQuestionAdapter.setEmptyView(mEmptyView)
        val itemAnimator1 = rvAllList.itemAnimator as DefaultItemAnimator
        // Rows changed by notifyDataSetChanged are rebound without the cross-fade change
        // animation.
        itemAnimator1.supportsChangeAnimations = false
        rvAllList.adapter = mAllQuestionAdapter
        rvAllList.layoutManager = LinearLayoutManager(activity)


        mAllQuestionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = questionList[position]
            activity?.startQuestionDetailActivity(toUid, item.question_id ?: "")
        }
        mAllQuestionAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivIcon -> {
                    val item = questionList[position]
                    FocusLink.handleAction(activity, item.action, item.action_id, "")
                }
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange) {
        // The isInitialized check stops the views from being set up a second time if the list
        // already exists.
        if (loginStateChange.loggedIn && !::mAllQuestionAdapter.isInitialized) {
            initView()
            initData(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onFirstUserVisible.
        unregisterEventBus(this)
    }

    private fun initData(isClear: Boolean) {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["source_status"] = sourceStatus
        requestParams["to_uid"] = toUid
        requestParams["review_uid"] = reviewUid
        requestParams["source_status"] = sourceStatus
        requestParams["search_content"] = searchContent
        // Example: after a refresh and two load-mores, pageNum is 3 and "3" is sent.
        requestParams["page"] = pageNum.toString()
        presenter.consultQuestionList(isClear, requestParams)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        pageNum = 1
        isRefreshing = true
        initData(false)
    }

    override fun onRetry() {
        super.onRetry()
        pageNum = 1
        isRefreshing = true
        initData(true)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is bumped before the request and isRefreshing is cleared. Example: from page 1
        // this asks for page 2, and its rows are appended.
        pageNum++
        isRefreshing = false
        initData(false)
    }

    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super.onConsultQuestionLoaded(rsp)
        // The list is cleared only when the response arrives, so the old rows stay visible until
        // the new first page comes in.
        if (isRefreshing) {
            questionList.clear()
        }
        rsp.question_data?.let { questionList.addAll(it) }
        mAllQuestionAdapter.notifyDataSetChanged()

        // A null or empty page marks the end of the data and stops further load-more. Otherwise
        // load-more just finishes.
        if (rsp.question_data.isNullOrEmpty()) srlAllResfresh.finishLoadmoreWithNoMoreData()
        else srlAllResfresh.finishLoadmore()
        ThrowLayoutUtils.loadFinish(srlAllResfresh)

    }

    /**
     * Any QuestionData posted on the bus reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestQuestion(event: QuestionData) {
        onRefresh(srlAllResfresh)
    }

    override fun onSignUpSuccess() {
        super.onSignUpSuccess()
        // Ends the refresh layout's loading state here as well.
        ThrowLayoutUtils.loadFinish(srlAllResfresh)
    }
}
