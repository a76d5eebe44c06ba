/*
 * Shows a paged list of performance publicity entries, filtered by item, rank, source and search
 * text, all kept in extraParams, which buildUrl turns into each page request. Tapping the item or
 * rank selector shows its popup at once if options are already loaded. Otherwise it starts a fetch
 * whose response is parsed by onLoadStep1InBackgroundThread, handed through
 * step1Result.errorMessage to onLoadStep2InUIThread, copied into rankProjectBean and then shown.
 * Selection indexes and option lists are read and changed under a lock on rankProjectBean.
 * initViews must create both dialogs before any selector, load or reset code touches them.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.fragment.ListFragmentBaseNeedExtends
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.signup.jsonbeans.PerformancePublicityBean
import com.lornenex.sporteducation.signup.viewholders.VHolderPerformancePublicity
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectBean
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectCallback
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupMainGetTitleCallback
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupProjectBean
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupRankBean
import com.lornenex.sporteducation.utils.checkResponse
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils

import okhttp3.Response
import okhttp3.ResponseBody

class SinupAchievementListFragment<V : IBaseView, P : BasePresenter<V>> : ListFragmentBaseNeedExtends(),
    GetSignupRankProjectCallback, AndroidExtensions
{
    private val performancePublicHintKey = "KEY_PERFORMANCE_PUBLIC_HINT2"
    // Each list starts with only the "all" entry, so a size of 1 means server options are not
    // loaded yet. A local label is used because the allLabel property is declared further down and
    // would still be unset when this initializer runs.
    private var rankProjectBean = run {
        val allLabel = "全部"
        GetSignupRankProjectBean(
            mutableListOf(SignupProjectBean(allLabel)),
            mutableListOf(SignupRankBean(allLabel,"0")),
            null
        )
    }

    companion object {
        /**
         * Kept in the companion, so once the hint is closed it stays hidden for every later
         * instance in the same process.
         */
        private var hintDismissed: Boolean = false
        /**
         * The view type under which configureAdapter registers VHolderPerformancePublicity.
         */
        const val performanceViewType = 8
    }

    // Picking an entry stores its index, rewrites the selector label and item filter, then reloads
    // the list. Dismissing restores the window alpha that the selector click dimmed to 0.5.
    private fun createItemSelectDialog(): SignPopupWindow {
        synchronized(rankProjectBean) {
            return SignPopupWindow(getActivity(), 4)
                .apply {
                    setTitle(getString(R.string.text_item_screen))
                    setItems(rankProjectBean.item_data)
                    setSelectedIndex(selectedItemIndex)
                    setItemClickListener { index: Int ->
                        selectedItemIndex = index
                        updateItemSelectorText()
                        refresh(true, true, 2147482647)
                    }
                    setOnDismissListener { backgroundAlpha(1.0f) }
                }
        }
    }

    lateinit var itemSelectDialog: SignPopupWindow
    private var selectedItemIndex = 0
    private fun updateItemSelectorText() {
        synchronized(rankProjectBean) {
            // Index 0 is always the "all" entry. For it the label falls back to the generic screen
            // title and the item filter becomes an empty string.
            val name = rankProjectBean.item_data?.get(selectedItemIndex)?.item
            val isAll = name == allLabel
            val text = if (isAll) getString(R.string.text_item_screen) else name
            findViewByIdCached(this, R.id.view_item_selector, TextView::class.java)!!
                .text = text
            extraParams[itemKey] = if (isAll) "" else name
        }
    }

    private val itemTag = 1
    private val rankTag = 2
    private val itemKey = "item"
    private val rankKey = "rank"
    // A size above 1 means the server options are already present. Otherwise it fetches them with
    // this tag, and onLoadStep2InUIThread shows the matching dialog once they arrive. It returns
    // true only when the options are already present.
    private fun loadSelectorDataIfNeeded(tag: Int): Boolean {
        when {
            tag == itemTag && (rankProjectBean.item_data?.size?:0) > 1 -> return true
            tag == rankTag && (rankProjectBean.rank_data?.size?:0) > 1 -> return true
        }
        // The same URL is requested for both selectors. Only the tag tells onLoadStep2InUIThread
        // which dialog to open.
        downloader.get(
            OkNetUrl.getHearderUrl(),
            StepObjectCallBackImpl(tag, this, activity, -1, true),
        )
        return false
    }

    override fun onLoadStep1InBackgroundThread(
        responseBody:  ResponseBody?, response:  Response?, dataString: String?,
        tag: Int, step1Result:  Step1Result
    ):Int {
        // Selector responses are parsed from their "data" object and accepted only when both lists
        // are present. The return value 1 is the state onLoadStep2InUIThread checks, and -1 marks
        // a failure. All other tags are list pages and go to the base class.
        when (tag) {
            itemTag, rankTag -> {
                val bean = QuickWorkUtils.parseJsonAt(dataString, GetSignupRankProjectBean::class.java, "data")
                if (bean != null && bean.rank_data != null && bean.item_data != null) {
                    step1Result.errorMessage = bean
                    return 1
                } else {
                    return -1
                }
            }
            else -> {}
        }
        return super.onLoadStep1InBackgroundThread(responseBody, response, dataString, tag, step1Result)
    }

    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        when (tag) {
            itemTag, rankTag -> {
                // Only state 1 is handled, so a failed selector fetch shows no dialog.
                when (loadResultState) {
                    1 -> {
                        val bean = step1Result.errorMessage as? GetSignupRankProjectBean
                        if (bean != null) {
                            onRankProjectLoaded(bean)
                            when (tag) {
                                itemTag -> itemSelectDialog.showAtBottom(rootView)
                                rankTag -> rankSelectDialog.showAtBottom(rootView)
                            }
                        }
                    }
                }
            }
            else -> super.onLoadStep2InUIThread(loadResultState, tag, step1Result)
        }
    }

    private val allLabel = "全部"
    private fun updateRankSelectorText() {
        synchronized(rankProjectBean) {
            val name = rankProjectBean.rank_data?.get(selectedRankIndex)?.dict_name
            val isAll = name == allLabel
            val text = if (isAll) getString(R.string.text_rank_screen) else name
            findViewByIdCached(this, R.id.view_rank_selector, TextView::class.java)!!
                .text = text
            extraParams[rankKey] = if (isAll) "" else name
        }
    }
    lateinit var rankSelectDialog: SignPopupWindow
    // Works like createItemSelectDialog, but for rank entries, which are labelled by dict_name,
    // and it fills the rank filter instead.
    private fun createRankSelectDialog(): SignPopupWindow {
        synchronized(rankProjectBean) {
            return SignPopupWindow(
                getActivity(),
                3
            ).apply {
                setTitleRes(R.string.text_rank_screen)
                setItems(rankProjectBean.rank_data)
                setSelectedIndex(selectedRankIndex)
                setItemClickListener { index: Int ->
                    selectedRankIndex = index
                    updateRankSelectorText()
                    refresh(true, true, 2147482647)
                }
                setOnDismissListener { backgroundAlpha(1.0f) }
            }
        }
    }

    // Both indexes go back to 0 because the old positions may not match the new lists. After the
    // server entries are copied into the bean's own lists, the "all" entry is put back at index 0.
    // Any server entry therefore pushes the size above 1, and later clicks show the dialog without
    // fetching.
    override fun onRankProjectLoaded(bean: GetSignupRankProjectBean) {
        synchronized(rankProjectBean) {
            selectedItemIndex = 0
            selectedRankIndex = 0
            QuickWorkUtils.copyList(bean.item_data, rankProjectBean.item_data, true)
                .add(0, SignupProjectBean(allLabel))
            QuickWorkUtils.copyList(bean.rank_data, rankProjectBean.rank_data, true)
                .add(0, SignupRankBean(allLabel,"0"))
            // Both dialogs were built in initViews with the earlier lists, so they get the
            // refreshed ones here.
            itemSelectDialog.setItems(rankProjectBean.item_data)
            rankSelectDialog.setItems(rankProjectBean.rank_data)
        }
    }

    private var selectedRankIndex = 0
    private val searchKey = "search"
    // The item and rank filters are not cleared directly. With the indexes back at 0, the two
    // update calls write empty strings for them. The search text is emptied in extraParams as well
    // as in the field.
    private fun resetFilters() {
        selectedItemIndex = 0
        selectedRankIndex = 0
        extraParams[searchKey] = ""
        itemSelectDialog.setSelectedIndex(selectedItemIndex)
        rankSelectDialog.setSelectedIndex(selectedRankIndex)
        updateItemSelectorText()
        updateRankSelectorText()
        findViewByIdCached(this, R.id.view_search, EditText::class.java)!!.text.clear()
    }

    // Runs only for the first page. The title comes from the bean that parseEntities stored in
    // step1Result. The hint shows when the source is not "1" (a missing source counts as "2") and
    // it has not been closed in this process.
    override fun handleLoadResult(
        isLoadMore: Boolean,
        loadResultState: Int,
        step1Result: Step1Result
    ):Int {
        if (!isLoadMore) {
            // 处理标题
            val data = step1Result.errorMessage as? PerformancePublicityBean
            val title = data?.data?.title?:""
            if (QuickWorkUtils.allNotBlank(title)) {
                titleCallback?.onTitleChanged(1, title)
            }

            // 处理提示
            if (!QuickWorkUtils.safeEquals("1", QuickWorkUtils.getStringOr(sourceKey, extraParams, "2")) && !hintDismissed) {
                // Once inflated, the stub is replaced in the view tree, so later first-page loads
                // find no stub and skip inflation.
                val view_hint = rootView?.findViewById<ViewStub>(R.id.viewstub_hint)?.inflate()
                rootView?.findViewById<View>(R.id.tv_cha)?.setOnClickListener {
                    hintDismissed = true
                    view_hint?.visibility = View.GONE
                }
            }
        }
        return 0
    }

    protected override fun createPresenter() {}

    // The user id comes from SPUtils. Missing filters are sent as empty strings, the source
    // defaults to "2", and the page index and size are passed as strings.
    override fun buildUrl(load_more: Boolean, requestPageIndex: Int, defaultPageSize: Int): String? {
        return OkNetUrl.buildPublicListUrl(
            SPUtils.getString2("uid", ""),
            QuickWorkUtils.getStringOr(itemKey, extraParams, ""),
            QuickWorkUtils.getStringOr(rankKey, extraParams, ""),
            QuickWorkUtils.getStringOr(sourceKey, extraParams, "2"),
            QuickWorkUtils.getStringOr(searchKey, extraParams, ""),
            requestPageIndex.toString(),
            defaultPageSize.toString()
        )
    }

    // May stay null, and then title changes are dropped.
    private var titleCallback: SignupMainGetTitleCallback? = null

    fun setTitleCallback(callback: SignupMainGetTitleCallback){
        this.titleCallback = callback
    }

    // The dialogs are created first because the click handlers, onRankProjectLoaded and
    // resetFilters all use these lateinit fields. Using them before this point throws.
    override fun initViews() {
        itemSelectDialog = createItemSelectDialog()
        rankSelectDialog = createRankSelectDialog()

        findView<View>(findView<View>(R.id.container_performance_title_bar), R.id.tv_mechanism)
            ?.visibility = View.VISIBLE

        // 1.设置下拉
        findViewByIdCached(this, R.id.view_item_selector, TextView::class.java)!!.setOnClickListener {
            // The dialog opens only when loadSelectorDataIfNeeded returns true. Otherwise the
            // fetch it starts opens the dialog when the options arrive.
            synchronized(rankProjectBean) {
                if (loadSelectorDataIfNeeded(itemTag)) {
                    backgroundAlpha(0.5f)
                    itemSelectDialog.showAtBottom(rootView)
                }
            }
        }
        findViewByIdCached(this, R.id.view_rank_selector, TextView::class.java)!!.setOnClickListener {
            synchronized(rankProjectBean) {
                if (loadSelectorDataIfNeeded(rankTag)) {
                    backgroundAlpha(0.5f)
                    rankSelectDialog.showAtBottom(rootView)
                }
            }
        }

        // 2. 设置搜索
        QuickWorkUtils.bindEditListener(
            searchKey, extraParams,
            findViewByIdCached(this, R.id.view_search, EditText::class.java)!!
        )

        // 3. 设置搜索和重置
        findViewByIdCached(this, R.id.view_do_search, TextView::class.java)!!
            .setOnClickListener { refresh(true, true, 2147482647) }
        // The filters are reset before the refresh, so the reloaded first page uses the cleared
        // parameters.
        findViewByIdCached(this, R.id.view_do_reset, TextView::class.java)!!.setOnClickListener {
            resetFilters()
            refresh(true, true, 2147482647)
        }
    }

    override fun configureAdapter(adapter: RecyclerViewAdapter<*>) {
        adapter
            .registerViewHolder(
                performanceViewType,
                VHolderPerformancePublicity::class.java
            )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_sinup_achievement_list

    override fun onViewReady(
        activity: Activity,
        fragment: Fragment,
        root: View,
        recyclerView: RecyclerView,
        adapter: RecyclerViewAdapter<AbsEntity>,
        data: MutableList<AbsEntity>,
        savedInstanceState: Bundle?
    ) {
        // The source comes only from savedInstanceState, so a null bundle stores null under
        // sourceKey.
        extraParams[sourceKey] = savedInstanceState?.getString(sourceKey)
        // Left drag is enabled unless the source is "1", the same test that decides whether the
        // hint is shown.
        extraParams["KEY_CAN_LEFT_DRAG"] =
            !QuickWorkUtils.safeEquals("1", QuickWorkUtils.getStringOr(sourceKey, extraParams, "2"))
    }

    // showErrorMessage is called for every response, whatever its content. When checkResponse
    // accepts it, the bean is kept in step1Result for handleLoadResult's title and its score_data
    // is returned, or an empty list if there is none. Otherwise null is returned.
    override fun parseEntities(
        load_more: Boolean,
        dataString: String?,
        step1Result: Step1Result
    ): List<AbsEntity?>? {
        val bean = QuickWorkUtils.parseJson(
            dataString,
            PerformancePublicityBean::class.java
        )
        QuickWorkUtils.showErrorMessage(activity, dataString, false, "确定", null)
        val entity = checkResponse(bean,PerformancePublicityBean::class.java)
        return if (entity != null) {
            step1Result.errorMessage = bean
            bean?.data?.score_data ?: arrayListOf<AbsEntity?>()
        } else {
            null
        }
    }

    private val downloader = OkDownLoadData(SinupAchievementListFragment::class.java.simpleName)
    private val androidExtensions = AndroidExtensionsImpl()
    // Cached view lookups are delegated to an AndroidExtensionsImpl owned by this fragment.
    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }
}
