/*
 * Shows a paged, pull-to-refresh list of questions for one consult type and passes any top ads to
 * the activity-scoped view model that the parent banner observes. initViews registers for events,
 * wires the refresh callbacks and the adapter, and then requests the first page through the
 * presenter, which answers through showAnswerList or showErrorMessage. pageNum is the shared
 * cursor: a refresh resets it to 1, and each non-empty page advances it. A MakeFreeQuestionSuccess
 * event triggers a full reload.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.common_area

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsultationQuestionsHolder
import com.lornenex.sporteducation.consultation.make_question.MakeFreeQuestionSuccess
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_answer_common_area.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val CONSULT_TYPE = "consultType"

class AnswerCommonAreaFragment : RootFragment<AnswerCommonAreaView, AnswerCommonAreaPresenter>(),
    AnswerCommonAreaView {

    companion object {

        fun newInstance(consultType: String) = AnswerCommonAreaFragment().also {
            it.arguments = Bundle().also {
                it.putString(CONSULT_TYPE, consultType)
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity)[ConsulationViewModel::class.java]
    }
    private val questions = ArrayList<SelfConsulationItemBean>()
    /**
     * Extra values handed to the adapter together with the question list; setupRecyclerView puts
     * the consult type here.
     */
    private val params = mutableMapOf<String, Any>()
    private lateinit var questionAdapter: RecyclerViewAdapter<SelfConsulationItemBean>
    /**
     * Page number of the next request, starting at 1.
     */
    private var pageNum = 1
    private var consultType = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_answer_common_area
    }

    override fun initViews() {
        consultType = arguments?.getString(CONSULT_TYPE, "") ?: ""
        // Subscribing here is what lets makeFreeQuestionSuccess receive events.
        registerEventBus()
        setupRefresh()
        // Must come before loadQuestions, since showAnswerList calls notifyDataSetChanged on the
        // lateinit questionAdapter.
        setupRecyclerView()
        loadQuestions(true)
    }

    override fun createPresenter() {
        presenter = AnswerCommonAreaPresenter()
    }

    private fun setupRecyclerView() {
        params["consultType"] = consultType
        questionAdapter = RecyclerViewAdapter(
            this,
            rv_answer_common,
            questions, params
        )
        questionAdapter.registerViewHolder(
            87,
            SelfConsultationQuestionsHolder::class.java
        )
        rv_answer_common?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = questionAdapter
        }
    }

    private fun setupRefresh() {
        refresh_answer_common?.setOnRefreshListener {
            loadQuestions(true)
        }
        refresh_answer_common?.setOnLoadMoreListener {
            loadQuestions(false)
        }
    }

    private fun loadQuestions(isRefresh: Boolean) {
        // Only a refresh resets the cursor; a load-more reuses the current pageNum, which already
        // points at the next page.
        if (isRefresh) {
            pageNum = 1
        }
        // The uid is read from stored preferences, with an empty string as fallback.
        val uid = SPUtils.getString2("uid", "")
        presenter.getAnswerCommonAreaData(
            uid, consultType, pageNum
        )
    }

    override fun showAnswerList(bean: AnswerCommonAreaBean) {
        refresh_answer_common?.finishRefresh()
        refresh_answer_common?.finishLoadMore()
        val adTopData = bean.ad_top_data
        // Ads are published only when the list is non-empty, so a later page without ads leaves
        // the banner unchanged.
        if (!ListUtils.isListEmpty(adTopData)) {
            viewModel.ads.value = adTopData
        }
        // Clearing relies on pageNum still being 1, which holds for a refresh response because
        // pageNum is advanced only below. For example, a refresh sets it to 1, the response clears
        // the list, appends 10 items and moves pageNum to 2; a load-more response then sees 2 and
        // appends.
        if (pageNum == 1) {
            questions.clear()
        }
        bean.question_data?.also {
            // An empty page leaves pageNum unchanged, so the next load-more asks for the same page
            // again; after a refresh, the list stays cleared.
            if (ListUtils.isListEmpty(it)) {
                return@also
            }
            pageNum++
            questions.addAll(it)
        }
        // Runs even when nothing was added, so a list cleared by a refresh is redrawn empty.
        questionAdapter.notifyDataSetChanged()
    }

    /**
     * The message is not shown; only the refresh and load-more spinners are stopped.
     */
    override fun showErrorMessage(message: String) {
        refresh_answer_common?.finishRefresh()
        refresh_answer_common?.finishLoadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makeFreeQuestionSuccess(bean: MakeFreeQuestionSuccess) {
        loadQuestions(true)
    }
}
