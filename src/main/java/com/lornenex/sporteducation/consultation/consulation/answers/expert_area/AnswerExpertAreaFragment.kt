/*
 * Shows a paged list of expert-area answers for the consult type passed in the arguments.
 * initViews reads that type, registers with EventBus, sets up pull-to-refresh and load-more,
 * builds the adapter over the answers list, then requests page 1. showData clears the list on page
 * 1, appends any returned items and advances page only when items came back. showMessage only
 * stops the refresh and load-more indicators, and a MakePayQuestionSuccess event reloads from page
 * 1.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.answers.expert_area.holders.AnswerExpertAreaItemHolder
import com.lornenex.sporteducation.consultation.make_question.MakePayQuestionSuccess
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_answer_expert_area.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnswerExpertAreaFragment :
        RootFragment<AnswerExpertAreaView, AnswerExpertAreaPresenter>(),
        AnswerExpertAreaView {
    companion object {
        fun newInstance(consultType: String): AnswerExpertAreaFragment {
            return AnswerExpertAreaFragment().apply {
                arguments = Bundle().apply {
                    putString("consultType", consultType)
                }
            }
        }
    }

    /**
     * The adapter's backing list, changed in place and followed by notifyDataSetChanged.
     */
    private val answers = mutableListOf<AnswerExpertAreaItemBean>()
    private lateinit var mAnswerAdapter: RecyclerViewAdapter<AnswerExpertAreaItemBean>
    /**
     * Passed to the adapter with consultType, which is filled in before the adapter is built.
     */
    private val params = mutableMapOf<String, Any>()
    /**
     * Next page to request: starts at 1 and moves forward only after a non-empty response.
     */
    private var page = 1
    private var consultType = ""

    override fun createPresenter() {
        presenter = AnswerExpertAreaPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_answer_expert_area
    }

    override fun initViews() {
        // A missing argument becomes an empty consult type.
        consultType = arguments?.getString("consultType", "") ?: ""
        registerEventBus()

        setupRefreshLayout()
        setupRecyclerView()
        // Runs after setupRecyclerView because showData uses the lateinit mAnswerAdapter.
        requestData(true)
    }

    private fun setupRecyclerView() {
        params["consultType"] = consultType
        mAnswerAdapter = RecyclerViewAdapter(
                this,
                rv_answer_expert,
                answers,
                params
        )
        mAnswerAdapter.registerViewHolder(
                103,
                AnswerExpertAreaItemHolder::class.java
        )
        rv_answer_expert?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAnswerAdapter
        }
    }

    private fun setupRefreshLayout() {
        refresh_answer_expert?.setOnRefreshListener { requestData(true) }
        refresh_answer_expert?.setOnLoadMoreListener { requestData(false) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makePayQuestionSuccess(bean: MakePayQuestionSuccess) {
        requestData(true)
    }

    /**
     * Refresh resets to page 1, while load-more reuses page, which already points past the last
     * loaded page. Example: after pages 1 and 2 arrive, page is 3, so load-more requests 3.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val uid = SPUtils.getString2("uid", "")
        presenter.loadAnswerExpertAreaData(uid, consultType, page)
    }

    override fun showData(bean: AnswerExpertAreaBean) {
        refresh_answer_expert?.finishRefresh()
        refresh_answer_expert?.finishLoadMore()

        // Uses the page value sent with the request, so old rows are cleared only for a first-page
        // response.
        if (page == 1) {
            answers.clear()
        }
        if (bean.question_data != null && !ListUtils.isListEmpty(bean.question_data)) {
            answers.addAll(bean.question_data)
            // An empty or null item list leaves page unchanged, so the next load-more requests the
            // same page again.
            page++
        }
        mAnswerAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        refresh_answer_expert?.finishRefresh()
        refresh_answer_expert?.finishLoadMore()
    }
}
