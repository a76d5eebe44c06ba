/*
 * Builds the native home screen: it fetches the home layout for the stored location, turns each
 * module of the reply into a vlayout adapter, and appends paged news, video and grade-publicity
 * lists below the modules. loadData starts from a clean state and hands the reply, with its
 * request params and this fragment, to LoadDataObserver. renderContent swaps in the adapter list,
 * and its tab module switches currentTag. Tab lists and next page numbers are cached per tab and
 * fetched through loadTagData. A shared isLoading flag and a loadGeneration counter keep paging to
 * one request at a time and drop replies that a refresh or tab switch has made stale. A scroll
 * listener reports the stretch offset of a top carousel and asks for the next page near the end of
 * the list.
 */
package com.lornenex.sporteducation.pager.homev5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiDataBindingAdapter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.httpPostFailure
import com.lornenex.module.coach.ui.activity.httpPostSuccess
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.NewsRecommendListDataBean
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.FragmentNewHomeNativeBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.http.JsonBaseSubscriber
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Relies on the host (cast to HomeActivity where needed) for the logo state, the pass reminder and
 * the HTTP success and failure hooks.
 */
class NewHomeNativeFragment : Fragment() {

    private var _binding: FragmentNewHomeNativeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws
     * through the !!.
     */
    internal val binding get() = _binding!!

    /**
     * A var so that onDestroyView can swap in a fresh lazy. The utils object is bound to the
     * RecyclerView of one view instance and must not outlive it.
     */
    private var dataViewUtilsLazy = lazy { SaishiDataViewUtils(binding.rvContext) }

    private val dataViewUtils: SaishiDataViewUtils get() = dataViewUtilsLazy.value

    /**
     * Set only when renderContent meets a "find_coach" module; while it is null, the message-count
     * updates do nothing.
     */
    private var searchAdapter: HomeSearchAdapter? = null

    // 滚动偏移量（px）
    var scrollOffset: Int = 0

    // 滚动偏移量回调
    var scrollListener: ((Int) -> Unit)? = null

    /** 请求定位回调 */
    var requestLocation: (() -> Unit) = {}

    /** 首个模块是否为顶部轮播，决定是否处理滚动拉伸 */
    var topCarouselShown: Boolean = true
        /**
         * Only renderContent changes it, and only the scroll listener reads it.
         */
        private set

    // 首页数据响应
    internal var homeResponse: HomeV6Response? = null

    /**
     * In the code here, renderContent only ever clears this flag.
     */
    private var pendingRender = false

    // 当前 Tab
    internal var currentTag: String = "news_notice"

    // 缓存：各tab的页码、数据
    private val tagPageMap = mutableMapOf<String, Int>()
    /**
     * Values hold the element type of their tab, and updateCurrentTagList casts them back. An
     * empty list means the tab was loaded with no items, so a tab switch requests page 1 again.
     */
    private val tagListMap = mutableMapOf<String, List<Any>>()
    // 加载中标记
    private var isLoading = false
    // 请求批次，刷新或切换 Tab 时递增，旧批次的响应不再处理
    private var loadGeneration = 0

    /**
     * Each list adapter is built on its first access, for example when loadData clears it. Unlike
     * dataViewUtils, these lazies are never replaced, so the same adapters and their mList
     * contents survive a view rebuild.
     */
    private val newsAdapterLazy = lazy { newsAdapter() }
    private val videoAdapterLazy = lazy { videoAdapter() }
    private val gradeAdapterLazy = lazy { gradeAdapter() }
    private val bottomSpaceAdapterLazy = lazy { bottomSpaceAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentNewHomeNativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清除滚动监听
        binding.rvContext.clearOnScrollListeners()
        // Must come after clearing the listeners, because binding throws once _binding is null.
        _binding = null
        // The new lazy is not evaluated until the next view exists, so it binds to the new
        // rvContext rather than the destroyed one.
        dataViewUtilsLazy = lazy { SaishiDataViewUtils(binding.rvContext) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh runs the same full reset and reload as the first load.
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
        // Registered once per view, before the first load. onDestroyView removes it with
        // clearOnScrollListeners.
        setupScrollListener()
        loadData()
    }

    /**
     * Resets all tab state before fetching the layout: page numbers, cached lists and the visible
     * rows of all three list adapters.
     */
    fun loadData() {
        isLoading = false
        // Clearing isLoading and bumping the generation means an in-flight tab request cannot
        // block new loads. Its reply will fail the generation check and be dropped.
        loadGeneration++
        tagPageMap.clear()
        tagListMap.clear()
        newsAdapter.mList.clear()
        videoAdapter.mList.clear()
        gradeAdapter.mList.clear()
        newsAdapter.notifyDataSetChanged()
        videoAdapter.notifyDataSetChanged()
        gradeAdapter.notifyDataSetChanged()

        val province = SPUtils.getString2("Province", "")
        val city = SPUtils.getString2("home_city", "")
        val county = SPUtils.getString2("county", "")

        // When detached, the caches are already cleared but no request is sent.
        activity?: return
        val params = LinkedHashMap<String, String>().apply {
            // uid is sent only when logged in. Location keys are always sent, and the !! expects
            // getString2 to give non-null values.
            if (!isLoggedOut()) {
                this["uid"] = SPUtils.getUid()
            }
            this["province"] = province!!
            this["city"] = city!!
            this["district"] = county!!
        }
        // LoadDataObserver receives the params and this fragment; it handles the reply.
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=Index&a=index_v6", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(LoadDataObserver(requireActivity(), requireActivity().httpPostSuccess(), requireActivity().httpPostFailure(), params, this))
    }

    /**
     * Rebuilds the whole adapter list from the reply in server order. Modules without a tag or
     * with an unknown tag add nothing, and most branches also skip a module whose tag_data is
     * null.
     */
    internal fun renderContent(rsp: HomeV6Response) {
        val adapters = mutableListOf<DelegateAdapter.Adapter<*>>()

        pendingRender = false
        // 首页 Banner → 顶部
        val firstTag = rsp.list_data_sub?.firstOrNull()?.tag
        // A null or empty module list also lands here, because firstTag is then null. The listener
        // gets dpToPx(400), or a raw 400 when no activity is attached, as a fixed offset.
        if (firstTag != "top_carousel") {
            topCarouselShown = false
            scrollListener?.invoke(activity?.let { it.dpToPx(400) } ?: 400)
        } else {
            topCarouselShown = true
        }

        // 所有首页模块（Banner / Image / Matrix）
        rsp.list_data_sub?.forEach { data ->
            when (data.tag ?: return@forEach) {
                "top_carousel" -> data.tag_data
                    ?.let{ adapters.add(HomeBannerAdapter(it).changeLayoutHelper(SingleLayoutHelper())) }
                "spread" -> data.tag_data
                    ?.let{
                        adapters.add(HomeImageAdapter(it).changeLayoutHelper(SingleLayoutHelper()))
                    }

                "left_small_right_big", "left_big_right_small" -> data.tag_data?.let {
                    // Both matrix tags share HomeMatrixOnePlusOneAdapter; only the layout differs
                    // by tag.
                    val layout = when (data.tag) {
                        "left_big_right_small" -> R.layout.item_home_matrix_big_small
                        else -> R.layout.item_home_matrix_small_big
                    }
                    adapters.add(HomeMatrixOnePlusOneAdapter(it, layout).changeLayoutHelper(SingleLayoutHelper()))
                }

                "left_1_big_right_2_small" -> data.tag_data?.let{ adapters.add(HomeMatrixOnePlusTwoAdapter(it, R.layout.item_home_matrix_1_2).changeLayoutHelper(SingleLayoutHelper())) }

                /**左上，左下，右边大的*/
                "left_2_small_right_1_big" -> data.tag_data?.let{ adapters.add(HomeMatrixOnePlusTwoAdapter(it, R.layout.item_home_matrix_2_1).changeLayoutHelper(SingleLayoutHelper())) }
                "left_equal_right" -> data.tag_data?.let{ adapters.add(HomeMatrixOnePlusOneAdapter(it, R.layout.item_home_matrix_equal).changeLayoutHelper(SingleLayoutHelper())) }

                /**左边整高，右上右下*/
                "left_middle_right_equal" -> data.tag_data?.let{ adapters.add(HomeMatrixThreeAdapter(it).changeLayoutHelper(SingleLayoutHelper())) }
                "find_coach"->{
                    // The result of changeLayoutHelper is cast back so it can be kept in
                    // searchAdapter for later message-count updates.
                    adapters.add((HomeSearchAdapter(data).changeLayoutHelper(SingleLayoutHelper()) as HomeSearchAdapter).also {
                        searchAdapter = it
                    })
                }
                "news_notice_level_publicity_video" -> adapters.add(
                    HomeNewsTabAdapter(data){ pos, tag ->
                        if (currentTag != tag) {
                            currentTag = tag
                            isLoading = false
                            loadGeneration++
                            tagListMap[tag]?.let {
                                if (it.isEmpty()) {
                                    loadTagData(tag, true)
                                } else updateCurrentTagList()
                            } ?: kotlin.run {
                                loadTagData(tag, true)
                            }
                        }
                    }.changeLayoutHelper(LinearLayoutHelper())
                )
            }
        }

        // The three list adapters always follow the modules, then the bottom spacer.
        // updateCurrentTagList fills only the adapter of currentTag, so the other two show no
        // rows.
        adapters.add(newsAdapter)
        adapters.add(videoAdapter)
        adapters.add(gradeAdapter)
        adapters.add(bottomSpaceAdapter)
        // Replaces the previous adapter set entirely, so repeated calls do not stack modules.
        dataViewUtils.mDelegateAdapter.setAdapters(adapters)
    }

    // 通行证过期续费提醒
    internal fun checkPassExpireReminder(rsp: NewHomePageTopData) {
        // Returns early when the reply has no time, when no uid is stored, or when a stored
        // pass_time (in seconds) is still ahead. For example, with passTime 500 and now 400
        // nothing is sent.
        if (rsp.time.isNullOrEmpty()) return
        if (SPUtils.getUid().isEmpty()) return
        val passTime = SPUtils.getLong2("pass_time", 0L)
        val now = System.currentTimeMillis() / 1000
        if (passTime != 0L && now < passTime) return
        // The reminder request needs HomeActivity for its HTTP hooks; under any other host it is
        // skipped.
        val homeActivity = activity as? HomeActivity ?: return
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("/index.php?m=api&c=pass&a=pass_expire_reminder", LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    this["uid"] = SPUtils.getUid()
                }
                // noToast is sent as "1" on every reminder request.
                this["noToast"] = "1"
            })
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                JsonBaseSubscriber<JsonObject>(homeActivity.httpPostSuccess(), homeActivity.httpPostFailure()) {
                override fun viewRequestSuccess(rsp: JsonObject?) {
                }
            })
    }

    // ==================== DSL 组件（fun + by val 模式）====================

    private val newsAdapter by newsAdapterLazy

    /**
     * Factory used by newsAdapterLazy. The other factories below back their lazies the same way.
     */
    private fun newsAdapter() = NewsAdapterProvider()

    private val bottomSpaceAdapter by bottomSpaceAdapterLazy

    private fun bottomSpaceAdapter() = BottomSpaceAdapterCreator()

    // ---- 视频列表 ----

    private val videoAdapter by videoAdapterLazy


    private fun videoAdapter() = VideoAdapterProvider()

    // ---- 公告等级列表 ----

    private val gradeAdapter by gradeAdapterLazy

    private fun gradeAdapter() = GradeAdapterInitializer()

    // ==================== 滚动监听 ====================

    private fun setupScrollListener() {
        binding.rvContext.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Without a LinearLayoutManager, neither the stretch offset nor paging is handled.
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // 非 top_carousel 模块，不处理拉伸
                if (topCarouselShown) {
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    // Once item 0 scrolls fully out, the offset is Int.MAX_VALUE. While item 0 is
                    // visible, it is the distance scrolled into it: a top of -120 gives 120.
                    // NO_POSITION (-1) gives 0.
                    val offset = if (firstVisible > 0) Int.MAX_VALUE
                    else if (firstVisible == 0) {
                        val firstView = lm.findViewByPosition(0)
                        -(firstView?.top ?: 0)
                    } else 0
                    scrollOffset = offset
                    scrollListener?.invoke(scrollOffset)
                    // The logo gets state 0 only at the exact top; any scroll gives 1.
                    if (scrollOffset == 0) {
                        (activity as? HomeActivity)?.updateHomeLogo(0)
                    } else {
                        (activity as? HomeActivity)?.updateHomeLogo(1)
                    }
                }
                if (!isLoading) {
                    val itemCount = lm.itemCount
                    val lastVisible = lm.findLastVisibleItemPosition()
                    // Loads the next page when more than 5 items exist and the last visible item
                    // is within the last three. For example, with 20 items a lastVisible of 17
                    // triggers a load. The count includes module rows and the bottom spacer.
                    if (itemCount > 5 && lastVisible >= itemCount - 3) {
                        loadCurrentTag()
                    }
                }
            }
        })
    }

    fun scrollToTop() {
        // Safe to call after the view is gone; the call is then ignored.
        if (_binding == null) return
        binding.rvContext.scrollToPosition(0)
        (activity as? HomeActivity)?.updateHomeLogo(0)
    }

    fun refreshData() {
        // Reloads only while a view exists and the fragment is attached, unlike loadData, which
        // assumes a live view.
        if (_binding != null && isAdded) {
            loadData()
        }
    }

    private fun loadCurrentTag() {
        // Paging path: it continues from the stored page of the current tab, not page 1.
        loadTagData(currentTag, false)
    }

    internal fun loadTagData(tab: String, isRefresh: Boolean) {
        // One isLoading flag is shared by all tabs. A tab switch clears it and drops the older
        // response, so only paging is held back while a request is in flight.
        if (isLoading) return
        isLoading = true
        // isLoading is set before dispatch, so an unknown tab must clear it again or paging would
        // stay blocked.
        when (tab) {
            "news_notice" -> fetchNewsList(isRefresh)
            "video_dynamic" -> fetchVideoList(isRefresh)
            "level_publicity" -> fetchGradeList(isRefresh)
            else -> isLoading = false
        }
    }

    private fun updateCurrentTagList() {
        // View 已销毁，直接返回
        if (_binding == null) return
        // All three lists are cleared and only the current tab is refilled, so exactly one list
        // shows under the modules. The unchecked casts depend on each fetch storing its own bean
        // type under its key.
        newsAdapter.mList.clear()
        videoAdapter.mList.clear()
        gradeAdapter.mList.clear()
        when (currentTag) {
            "news_notice" -> newsAdapter.mList.addAll((tagListMap["news_notice"] ?: emptyList<Any>()) as List<NewsRecommendListDataBean>)
            "video_dynamic" -> videoAdapter.mList.addAll((tagListMap["video_dynamic"] ?: emptyList<Any>()) as List<CourseData>)
            "level_publicity" -> gradeAdapter.mList.addAll((tagListMap["level_publicity"] ?: emptyList<Any>()) as List<GradePublicityItemBean>)
        }
        // Clearing the pool stops views recycled from one list type being reused for another after
        // the switch.
        binding.rvContext.recycledViewPool.clear()
        newsAdapter.notifyDataSetChanged()
        videoAdapter.notifyDataSetChanged()
        gradeAdapter.notifyDataSetChanged()
    }

    // ==================== 数据请求 ====================

    private fun fetchNewsList(isRefresh: Boolean) {
        // On refresh the page is 1. Otherwise it is the next page stored by the last success,
        // starting at 1 when none is stored.
        val page = if (isRefresh) 1 else (tagPageMap["news_notice"] ?: 1)
        // Captured when the request is made and compared in the callbacks against the current
        // loadGeneration.
        val generation = loadGeneration
        activity?: return
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=arc&a=index", LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    this["uid"] = SPUtils.getUid()
                }
                this["page"] = page.toString()
                this["page_size"] = "10"
                this["type"] = "0"
            })
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                JsonBaseSubscriber<JsonObject>(requireActivity().httpPostSuccess(), requireActivity().httpPostFailure()) {
                override fun viewRequestSuccess(rsp: JsonObject?) {
                    // A response from before the last refresh or tab switch is not used.
                    if (generation != loadGeneration) return
                    isLoading = false
                    // A reply without a data array clears the flag but stores nothing, so the same
                    // page is asked for again next time.
                    val data = rsp?.getAsJsonArray("data") ?: return
                    if (data.size() <= 0) {
                        tagListMap["news_notice"] = emptyList<Any>()
                        return
                    }
                    val list = Gson().fromJson<List<NewsRecommendListDataBean>>(
                        data, object : com.google.gson.reflect.TypeToken<List<NewsRecommendListDataBean>>() {}.type
                    ).filterNotNull()
                    val old = tagListMap["news_notice"] as? List<NewsRecommendListDataBean> ?: emptyList<NewsRecommendListDataBean>()
                    // On refresh the new page replaces the list; otherwise it is appended. For
                    // example, 10 cached items plus 10 new ones give 20, and the stored page goes
                    // from 2 to 3.
                    tagListMap["news_notice"] = if (isRefresh) list else old + list
                    tagPageMap["news_notice"] = page + 1

                    // Caches quietly when the user has moved to another tab; the data shows on
                    // switching back.
                    if (currentTag == "news_notice") updateCurrentTagList()
                }

                override fun viewRequestFailure(errmsg: String) {
                    super.viewRequestFailure(errmsg)
                    // A stale failure leaves the flag alone, because it now belongs to the newer
                    // request.
                    if (generation == loadGeneration) isLoading = false
                }
            })
    }

    private fun fetchVideoList(isRefresh: Boolean) {
        // Same paging rules as fetchNewsList. This endpoint returns the array directly and sends
        // no page_size.
        val page = if (isRefresh) 1 else (tagPageMap["video_dynamic"] ?: 1)
        val generation = loadGeneration
        activity ?: return
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=video&a=viedo_info_list", LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    this["uid"] = SPUtils.getUid()
                }
                this["page"] = page.toString()
            })
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                JsonBaseSubscriber<com.google.gson.JsonArray>(requireActivity().httpPostSuccess(), requireActivity().httpPostFailure()) {
                override fun viewRequestSuccess(data: com.google.gson.JsonArray?) {
                    if (generation != loadGeneration) return
                    isLoading = false
                    data ?: return
                    if (data.size() <= 0) {
                        tagListMap["video_dynamic"] = emptyList<Any>()
                        return
                    }
                    // filterNotNull drops null entries that Gson may produce for null array
                    // elements.
                    val list = Gson().fromJson<List<CourseData>?>(
                        data, object : com.google.gson.reflect.TypeToken<List<CourseData>>() {}.type
                    ).filterNotNull()
                    val old = tagListMap["video_dynamic"] as? List<CourseData> ?: emptyList<CourseData>()
                    tagListMap["video_dynamic"] = if (isRefresh) list else old + list
                    tagPageMap["video_dynamic"] = page + 1
                    if (currentTag == "video_dynamic") updateCurrentTagList()
                }

                override fun viewRequestFailure(errmsg: String) {
                    super.viewRequestFailure(errmsg)
                    if (generation == loadGeneration) isLoading = false
                }
            })
    }

    private fun fetchGradeList(isRefresh: Boolean) {
        // Same paging rules, but the request is a JSON POST body instead of query params.
        val page = if (isRefresh) 1 else (tagPageMap["level_publicity"] ?: 1)
        val generation = loadGeneration
        activity?: return
        val params = LinkedHashMap<String, Any?>().apply {
            if (!isLoggedOut()) {
                this["uid"] = SPUtils.getUid()
            }
            this["source"] = "1"
            // pageNo is put as an Int, so it is serialized as a JSON number, while the other
            // values are strings.
            this["pageNo"] = page
            this["applySource"] = "1"
        }
        val headers = LinkedHashMap<String, String>()
        val body = JSONObject(params).toString().toRequestBody("application/json".toMediaTypeOrNull())
        val api = RetrofitServiceManager.getInstance().create2(Api::class.java)
        (if (headers.isEmpty()) api.urlPart("index.php?m=api&c=AthleteLevel&a=public_grant_notice_index", body)
        else api.urlPartWithHeader("index.php?m=api&c=AthleteLevel&a=public_grant_notice_index", headers, body))
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object :
                JsonBaseSubscriber<JsonObject>(requireActivity().httpPostSuccess(), requireActivity().httpPostFailure()) {
                override fun viewRequestSuccess(rsp: JsonObject?) {
                    if (generation != loadGeneration) return
                    isLoading = false
                    val data = rsp?.getAsJsonObject("data") ?: return
                    // A missing dataList is treated the same as an empty one.
                    val dataList = data.getAsJsonArray("dataList") ?: kotlin.run {
                        tagListMap["level_publicity"] = emptyList<Any>()
                        return
                    }
                    if (dataList.size() <= 0) {
                        tagListMap["level_publicity"] = emptyList<Any>()
                        return
                    }
                    val list = Gson().fromJson<List<GradePublicityItemBean?>>(
                        dataList, object : com.google.gson.reflect.TypeToken<List<GradePublicityItemBean>>() {}.type
                    ).filterNotNull()
                    val old = tagListMap["level_publicity"] as? List<GradePublicityItemBean> ?: emptyList<GradePublicityItemBean>()
                    tagListMap["level_publicity"] = if (isRefresh) list else old + list
                    tagPageMap["level_publicity"] = page + 1
                    if (currentTag == "level_publicity") updateCurrentTagList()
                }

                override fun viewRequestFailure(errmsg: String) {
                    super.viewRequestFailure(errmsg)
                    if (generation == loadGeneration) isLoading = false
                }
            })
    }

    // ==================== 消息数拉取 ====================

    fun refreshMessageCount() {
        // Skipped while skipMessageCount is true, which is its initial value.
        if (skipMessageCount) return
        // Without a stored uid, the badge is reset to 0 instead of fetched.
        if (SPUtils.getUid().isNullOrEmpty()) {
            searchAdapter?.msgCount = 0
            searchAdapter?.notifyDataSetChanged()
            return
        }
        if (_binding == null || SPUtils.getUid().isNullOrEmpty()) return
        activity ?: return
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=Api&c=Message&a=totalUnread", LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    this["uid"] = SPUtils.getUid()
                }
            })
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : JsonBaseSubscriber<com.google.gson.JsonObject>(
                requireActivity().httpPostSuccess(), requireActivity().httpPostFailure()
            ) {
                override fun viewRequestSuccess(rsp: com.google.gson.JsonObject?) {
                    // A missing total shows as 0.
                    val count = rsp?.get("total")?.asInt ?: 0
                    searchAdapter?.msgCount = count
                    searchAdapter?.notifyDataSetChanged()
                }
            })
    }

    // 为 true 时不拉取消息数
    private var skipMessageCount = true

    /**
     * Only sets the flag; the caller must call refreshMessageCount to fetch.
     */
    fun setSkipMessageCount(skip: Boolean) {
        skipMessageCount = skip
    }
}
