/*
 * Shows a paged list of score search results. initViews reads the uid and the intent extras, fills
 * the search box, then asks the presenter for page 1, and the presenter answers through
 * showSearchResult or showErrorMessage. The search button, the keyboard search action and the
 * reset button request page 1 again, while pull-up load-more requests the current page. page,
 * loadMoreInFlight and refreshQueued are shared by the request and reply paths, so a refresh asked
 * for during a load-more is sent only after that reply arrives. Results build up in scoreItems,
 * which the adapter reads directly.
 */
package com.lornenex.sporteducation.signup_medo.score_search_result_activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchBean
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchItemBean
import com.lornenex.sporteducation.signup_medo.score_search_result_activity.holders.ScoreSearchResultItemHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_score_search_result.*

class ScoreSearchResultActivity :
    RootActivity<ScoreSearchResultView, ScoreSearchResultPresenter<ScoreSearchResultView>>(),
    ScoreSearchResultView, View.OnClickListener {

    companion object {
        /**
         * Intent extra key for the ceping type; startScoreSearchResult writes it and initViews
         * reads it.
         */
        val cepingTypeKey = "cepingType"
    }

    override fun createPresenter() {
        presenter = ScoreSearchResultPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_score_search_result

    private var userId = ""
    private var initialSearchContent: String? = null
    private lateinit var mScoreAdapter: RecyclerViewAdapter<ScoreSearchItemBean>

    // Next page to request. It goes back to 1 on refresh and moves forward only after a reply that
    // brought items, so it points one past the last page that added anything.
    private var page: Int = 1

    // A new search issued while a later page is loading waits for that page's reply.
    private var loadMoreInFlight = false
    // Set when a refresh is asked for during a load-more; the next reply is then dropped and the
    // refresh is sent instead.
    private var refreshQueued = false

    private var cepingType: String = ""

    override fun initViews() {
        userId = SPUtils.getString2("uid", "")
        initialSearchContent = intent?.getStringExtra("strSearchContent")
        // A missing extra becomes an empty string, which is passed through unchanged as the ceping
        // type.
        cepingType = intent?.getStringExtra(cepingTypeKey)?:""
        initialSearchContent?.let { searchContent ->
            et_input_content.setText(searchContent)
        }

        initListeners()
        initRefresh()
        initRecyclerView()

        // The first load skips the empty-text check in searchContent, so it runs even when the box
        // is empty.
        loadScores(true)
    }

    override fun showSearchResult(bean: ScoreSearchBean) {
        refresh_score_list.finishRefresh()
        refresh_score_list.finishLoadmore()
        // Both spinners are stopped first, so a dropped reply still ends the loading UI. A queued
        // refresh means this reply belongs to an older load-more, so it is ignored and page 1 is
        // requested instead.
        if (takeQueuedRefresh()) return
        title = bean.title ?: ""

        // On page 1 the old list is replaced. Example: a refresh returns 10 items, so the list
        // holds 10 and page becomes 2. A load-more then asks for page 2, and if that reply is
        // empty, page stays 2 and the next pull asks for it again.
        if (page == 1) {
            scoreItems.clear()
        }
        if (!ListUtils.isListEmpty(bean.score_data)) {
            scoreItems.addAll(bean.score_data!!)
            page += 1 // 装载需要试用的数据后 页码自增
        }
        mScoreAdapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        refresh_score_list.finishRefresh()
        refresh_score_list.finishLoadmore()
        if (takeQueuedRefresh()) return
        toast(message)
    }

    private fun takeQueuedRefresh(): Boolean {
        // Any reply ends whatever request was out, so the flag is cleared on every reply, error or
        // success.
        loadMoreInFlight = false
        if (!refreshQueued) return false
        refreshQueued = false
        loadScores(true)
        return true
    }


    private fun initRecyclerView() {
        rv_score_list.let { rv ->
            mScoreAdapter = RecyclerViewAdapter(this, rv, scoreItems).apply {
                registerViewHolder(16, ScoreSearchResultItemHolder::class.java)
            }
            rv.let { rvScoreList ->
                rvScoreList.layoutManager = LinearLayoutManager(rvScoreList.context)
                rvScoreList.adapter = mScoreAdapter
            }
        }
    }

    private fun initRefresh() {
        refresh_score_list.setEnableAutoLoadmore(false)
        // Load-more runs only on an explicit pull and goes through searchContent, so an empty box
        // stops the spinner instead of sending a request.
        refresh_score_list.setOnLoadmoreListener { layout: RefreshLayout -> searchContent(isRefresh = false) }
    }

    private fun initListeners() {
        initGoBack()
        tv_search_selector.setOnClickListener(this)
        tv_reset_selector.setOnClickListener(this)

        et_input_content.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索操作
                searchContent(isRefresh = true)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }


    private fun loadScores(isRefresh: Boolean) {
        // Only a refresh during a load-more is queued. A refresh during another refresh is sent at
        // once, and both replies are applied in the order they arrive.
        if (isRefresh && loadMoreInFlight) {
            refreshQueued = true
            return
        }
        if (isRefresh) {
            page = 1
        }
        loadMoreInFlight = !isRefresh
        presenter.requestScores(
            ceping_type = cepingType,
            strUid = userId,
            strItem = "",
            strJiGouUid = "",
            strSearch = et_input_content.text?.toString() ?: "",
            page = page
        )
    }

    private fun searchContent(isRefresh: Boolean) {
        val searchContent = et_input_content.text?.toString() ?: ""
        if (TextUtils.isEmpty(searchContent)) {
            toast(R.string.score_search_input_search_content_tips)
            // No request means no reply to stop the load-more spinner, so it is stopped here.
            refresh_score_list.finishLoadmore()
        } else {
            hideSoftKeyboard()
            loadScores(isRefresh)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_search_selector -> {
                searchContent(isRefresh = true)
            }
            R.id.tv_reset_selector -> {
                // Reset puts back the text the screen opened with and reloads page 1 through
                // loadScores directly, so it runs even when that text is empty.
                initialSearchContent?.let {
                    et_input_content.setText(it)
                    et_input_content.setSelection(it.length) // 设置光标在文本的末尾
                }
                hideSoftKeyboard()
                loadScores(true)
            }
        }
    }

    private val scoreItems: ArrayList<ScoreSearchItemBean> = ArrayList()
}

/**
 * Opens the result screen with the initial search text and ceping type as the extras that
 * initViews reads.
 */
fun Context.startScoreSearchResult(strSearchContent: String, cepingType: String) {
    val intent = Intent(this, ScoreSearchResultActivity::class.java)
    intent.putExtra("strSearchContent", strSearchContent)
    intent.putExtra(ScoreSearchResultActivity.cepingTypeKey, cepingType)
    startActivity(intent)
}
