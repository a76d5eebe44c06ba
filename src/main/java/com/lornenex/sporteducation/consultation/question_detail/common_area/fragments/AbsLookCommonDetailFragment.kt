/*
 * Shows one consultation question with its answers in a paged, pull-to-refresh list, and copies
 * the response's title, share data, question id and top parameters into an activity-scoped
 * QuestionDetailModel. initViews sets up the refresh layout, lets a subclass read its arguments,
 * builds the adapter and then starts the first load through the presenter. The presenter replies
 * through showQuestionDetail on success or showMessage on error. The page counter and the items
 * list are shared between loading and binding: page 1 rebuilds the list from scratch, and later
 * pages append answers. Subclasses hook in through initArguments, onDetailBound and the protected
 * accessors.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.fragments

import androidx.fragment.app.FragmentActivity
import android.view.View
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
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailPresenter
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailTopParamsBean
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailView
import com.lornenex.sporteducation.consultation.question_detail.common_area.holders.CommonQuestionDetailItemHolder
import com.lornenex.sporteducation.consultation.question_detail.common_area.holders.CommonQuestionDetailQuestionHolder
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter

abstract class AbsLookCommonDetailFragment : RootFragment<CommonQuestionDetailView, CommonQuestionDetailPresenter>(),
    CommonQuestionDetailView, AndroidExtensions {
    /**
     * Scoped to the host activity, so the activity and any other fragment on it read and write the
     * same question id, title and top parameters.
     */
    private val mViewModel: QuestionDetailModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java)
    }
    private lateinit var mDetailAdapter: RecyclerViewAdapter<AbsEntity>

    /**
     * Backing list handed to the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private val items = mutableListOf<AbsEntity>()
    /**
     * Extra values handed to the holders through the adapter; only consultType is put here.
     */
    private val params = mutableMapOf<String, Any>()
    /**
     * Next page to request; it starts at 1 and moves forward only after a response that carried
     * answers.
     */
    private var page = 1
    private var consultType: String = ""
    private val androidExtensions = AndroidExtensionsImpl()

    /**
     * A missing uid or question id is sent as an empty string; the question id is read from the
     * shared model, which showQuestionDetail updates from each response.
     */
    private fun loadDetail() {
        val uid = SPUtils.getString2("uid", "")
        val questionId = getDetailModel().questionId.value ?: ""
        presenter.loadQuestionDetail(uid, questionId, page)
    }

    override fun createPresenter() {
        presenter = CommonQuestionDetailPresenter()
    }

    override fun showQuestionDetail(bean: CommonQuestionDetailBean) {
        // Both indicators are closed whatever started the load, since this one callback serves
        // refresh, load-more and the first load.
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.finishRefresh()
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.finishLoadmore()
        // Called before page is advanced below, so a subclass reading getPage() sees the page this
        // response answers.
        onDetailBound(bean)
        //title
        getDetailModel().title.value = bean.title ?: ""
        //分享数据
        bean.share_data?.let {
            getDetailModel().shareData.value = it
        }
        //问题id
        bean.question_data?.let { question ->
            getDetailModel().questionId.value = question.question_id ?: ""
        }
        //top广告 问题 回答
        if (page == 1) {
            // A first-page response rebuilds the list as banner, question header, then answers;
            // e.g. a refresh after reaching page 3 resets page to 1, drops the old rows here and
            // ends with page at 2 if answers came back.
            items.clear()
            items.add(SelfConsulationTopBannerBean(bean.ad_top_data))
            // Without question data the header is still built from an all-empty bean, so page 1
            // always starts with two leading rows.
            val topParam = bean.question_data?.let { question ->
                CommonQuestionDetailTopParamsBean(
                    question_id = question.question_id ?: "",
                    question_uid = question.question_uid?: "",
                    question_content = question.question_content ?: "",
                    is_official_question = question.is_official_question ?: "",
                    realname = question.realname ?: "",
                    touxiang = question.touxiang ?: "",
                    audit_status = question.audit_status ?: ""
                )
            } ?: CommonQuestionDetailTopParamsBean("", "", "",
                "", "", "",
                "", "", "", "")
            getDetailModel().topParams.value = topParam
            items.add(topParam)
            // Jumps back to the header after the list has been rebuilt.
            findViewByIdCached(this, R.id.rv_question_detail, RecyclerView::class.java)?.scrollToPosition(0)
        }
        //列表
        bean.question_data?.let { question ->
            question.answer_data?.let { answers ->
                if (!ListUtils.isListEmpty(answers)) {
                    items.addAll(answers)
                    // Page advances only when answers arrived; an empty result leaves it
                    // unchanged, so the next load-more asks for the same page again.
                    page++
                }
            }
        }
        mDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Refetches from the top after the content has changed; the page-1 branch of
     * showQuestionDetail then replaces the whole list.
     */
    protected fun reloadFirstPage() {
        page = 1
        loadDetail()
    }

    protected fun getDetailModel() = mViewModel

    protected fun getPage() = page

    protected fun setConsultType(type: String) {
        consultType = type
    }

    /**
     * Hook that runs on each successful response before the shared model and the list are updated;
     * empty by default.
     */
    open fun onDetailBound(bean: CommonQuestionDetailBean) {

    }


    /**
     * Refresh restarts at page 1, while load-more requests the current page, which already points
     * past the last page received.
     */
    private fun setupRefreshLayout() {
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.setOnRefreshListener { refreshLayout ->
            page = 1
            loadDetail()
        }
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.setOnLoadmoreListener { refreshLayout ->
            loadDetail()
        }
    }


    private fun setupRecyclerView() {
        params["consultType"] = consultType
        // The adapter gets the fragment, the RecyclerView, the items list and params, and each
        // holder class is registered under its own view-type number.
        mDetailAdapter = RecyclerViewAdapter(this, findViewByIdCached(this, R.id.rv_question_detail, RecyclerView::class.java), items, params).apply {
            registerViewHolder(96, SelfConsulationTopBanner::class.java)
            registerViewHolder(101, CommonQuestionDetailQuestionHolder::class.java)
            registerViewHolder(100, CommonQuestionDetailItemHolder::class.java)
        }
        findViewByIdCached(this, R.id.rv_question_detail, RecyclerView::class.java)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mDetailAdapter
        }
    }

    /**
     * Runs inside initViews after the refresh listeners are set and before the adapter is built;
     * an override that calls setConsultType must do it here for the value to reach params.
     */
    open fun initArguments() {

    }

    /**
     * The refresh layout is set up before initArguments, the list after it, so the consultType it
     * sets reaches the holders' params. The first load runs last.
     */
    override fun initViews() {
        setupRefreshLayout()
        initArguments()
        setupRecyclerView()
        loadDetail()
    }

    /**
     * Error path: stops both indicators so the layout does not stay in a loading state, then shows
     * the text.
     */
    override fun showMessage(message: String) {
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.finishRefresh()
        findViewByIdCached(this, R.id.refresh_question_detail, SmartRefreshLayout::class.java)?.finishLoadmore()
        toast(message)
    }

    /**
     * All view lookups go through the one AndroidExtensionsImpl this fragment holds; final, so
     * subclasses share that cache.
     */
    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }
}
