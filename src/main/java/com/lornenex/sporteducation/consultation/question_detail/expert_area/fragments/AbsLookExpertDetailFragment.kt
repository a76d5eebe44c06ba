/*
 * Shows an expert's question detail as a paged list: a top banner, the question header, then
 * answer items. Pull-down refreshes the list and load-more extends it. Each request goes through
 * the presenter with the current page; showQuestionDetail rebuilds the header on page 1, appends
 * answers, and advances the page only when answers arrived. The loaded title, question id, answer
 * id and header params are pushed into the activity-scoped QuestionDetailModel. Subclasses set
 * consultType in onPrepareData and react to each load through onQuestionDetailLoaded.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationTopBannerBean
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsulationTopBanner
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailModel
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailTopParamsBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.holders.CommonQuestionDetailQuestionHolder
import com.lornenex.sporteducation.consultation.question_detail.expert_area.ExpertQuestionDetailBean
import com.lornenex.sporteducation.consultation.question_detail.expert_area.ExpertQuestionDetailPresenter
import com.lornenex.sporteducation.consultation.question_detail.expert_area.ExpertQuestionDetailView
import com.lornenex.sporteducation.consultation.question_detail.expert_area.holders.ExpertQuestionDetailItemHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter

abstract class AbsLookExpertDetailFragment : RootFragment<ExpertQuestionDetailView, ExpertQuestionDetailPresenter>(), ExpertQuestionDetailView {
    /**
     * Scoped to the host activity rather than this fragment, so fragments of the same activity
     * share one instance. Requests read the question id from it.
     */
    protected val viewModel by lazy { ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java) }
    private lateinit var detailAdapter: RecyclerViewAdapter<AbsEntity>
    /**
     * The adapter receives this list by reference; changes made here appear after
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<AbsEntity>()
    /**
     * Next page to request. It starts at 1, advances only in showQuestionDetail when a page
     * returned answers, and is reset by refresh and reloadFirstPage.
     */
    protected var page = 1
        private set
    protected var consultType = ""
    /**
     * Extra values handed to the adapter and its holders; only consultType is put here.
     */
    private val params = mutableMapOf<String, Any>()

    override fun createPresenter() {
        presenter = ExpertQuestionDetailPresenter()
    }

    /**
     * Listeners and adapter must exist before the first request. onPrepareData sets consultType
     * before setupRecyclerView copies it into params, so the holders get it.
     */
    override fun initViews() {
        setupRefreshLayout()
        onPrepareData()
        setupRecyclerView()
        requestQuestionDetail()
    }

    open fun onPrepareData() {
        //NOOP
    }

    open fun onQuestionDetailLoaded(data: ExpertQuestionDetailBean) {
        //NOOP
    }

    /**
     * Both indicators are stopped so that whichever gesture started the request ends its
     * animation. The page is left unchanged, so a retry asks for the same page again.
     */
    override fun showErrorMessage(msg: String) {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.finishLoadMore()
        toast(msg)
    }

    override fun showQuestionDetail(data: ExpertQuestionDetailBean) {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.finishLoadMore()
        onQuestionDetailLoaded(data)
        // Title and answer id are overwritten on every load, but the question id is updated only
        // when question_data is present.
        viewModel.title.value = data.title.orEmpty()
        val questionData = data.question_data
        if (questionData != null) {
            viewModel.questionId.value = questionData.question_id.orEmpty()
        }
        viewModel.answerId.value = data.questioning_id.orEmpty()
        // Page 1 rebuilds the list from scratch: the banner goes at index 0 and the question
        // header at index 1, before any answers.
        if (page == 1) {
            items.clear()
            items.add(SelfConsulationTopBannerBean(data.ad_top_data))
            // When question_data is missing, the header is still added, built from empty strings.
            val questionDetailTopParamsBean = questionData?.run {
                CommonQuestionDetailTopParamsBean(
                    question_id = question_id.orEmpty(),
                    question_uid = question_uid.orEmpty(),
                    question_content = question_content.orEmpty(),
                    is_official_question = is_official_question.orEmpty(),
                    realname = realname.orEmpty(),
                    touxiang = touxiang.orEmpty(),
                    college_uid = college_uid.orEmpty(),
                    college_realname = college_realname.orEmpty(),
                    college_touxiang = college_touxiang.orEmpty(),
                    audit_status = audit_status.orEmpty()
                )
            } ?: CommonQuestionDetailTopParamsBean(
                question_id = "",
                question_uid = "",
                question_content = "",
                is_official_question = "",
                realname = "",
                touxiang = "",
                college_uid = "",
                college_realname = "",
                college_touxiang = "",
                audit_status = ""
            )
            viewModel.topParams.value = questionDetailTopParamsBean
            items.add(
                questionDetailTopParamsBean
            )
            // Returns to the top so that a refresh shows the rebuilt header.
            view?.findViewById<RecyclerView>(R.id.rv_question_detail)?.scrollToPosition(0)
        }
        questionData?.run {
            // Page advances only when answers came back. For example, page 2 returning 10 answers
            // appends them and sets page to 3. An empty page 3 leaves page at 3, so the next
            // load-more asks for it again.
            if (answer_data != null && !ListUtils.isListEmpty(answer_data)) {
                items.addAll(answer_data)
                page++
            }
        }
        // Full rebind, since items may have been cleared or appended above.
        detailAdapter.notifyDataSetChanged()
    }


    private fun requestQuestionDetail() {
        // The uid comes from shared preferences with an empty default; the question id comes from
        // the shared model and is empty until it has been set.
        presenter.getExpertQuestionData(SPUtils.getString2("uid", ""), viewModel.questionId.value.orEmpty(), page)
    }

    /**
     * Lets subclasses restart from the first page, which clears and rebuilds the list when the
     * response arrives.
     */
    protected fun reloadFirstPage() {
        page = 1
        requestQuestionDetail()
    }

    private fun setupRecyclerView() {
        // Copied once at setup; reassigning consultType afterwards does not update params.
        params["consultType"] = consultType
        detailAdapter = RecyclerViewAdapter(this, view?.findViewById<RecyclerView>(R.id.rv_question_detail), items, params)
        // Holders are registered by type number for the banner, the question header and the answer
        // items.
        detailAdapter.registerViewHolder(96, SelfConsulationTopBanner::class.java)
        detailAdapter.registerViewHolder(101, CommonQuestionDetailQuestionHolder::class.java)
        detailAdapter.registerViewHolder(102, ExpertQuestionDetailItemHolder::class.java)
        view?.findViewById<RecyclerView>(R.id.rv_question_detail)?.run {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = detailAdapter
        }
    }

    private fun setupRefreshLayout() {
        // Listeners are attached only if the fragment view exists at this point; otherwise the
        // safe calls register nothing.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.setOnRefreshListener {
            onRefreshRequested(it)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_question_detail)?.setOnLoadMoreListener {
            onLoadMoreRequested(it)
        }
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the response rebuild the list from the top.
        page = 1
        requestQuestionDetail()
    }

    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        // Uses the current page, which already points past the last page that returned answers.
        requestQuestionDetail()
    }


}
