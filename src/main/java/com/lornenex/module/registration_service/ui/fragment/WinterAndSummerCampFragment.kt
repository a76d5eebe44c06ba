/*
 * Shows a paged list of camp sign-up entries under a promotion banner and a sticky filter bar, and
 * reloads it when the province, institution, age, project or keyword filter changes. Every request
 * goes through one HTTP client with a two-step callback. The step-one handler parses the response
 * into the field lists and returns 1 or -1, then the step-two handler updates the views; both
 * switch on the request tag. Filter choices, the page number and view-holder flags live in the
 * params map that every adapter receives, so view holders, dialogs and event handlers share that
 * state. Filter option lists are fetched once, cached in fields and shown in dialogs built on
 * first use.
 */
package com.lornenex.module.registration_service.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.qqtheme.framework.picker.OptionPicker
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.FixLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.gdmap.R
import com.lornenex.module.higher_education_course.adapter.HigherEducationCourseListEmptyAdapter
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R as SportR
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.checkResponse
import com.jalrinix.medo.CampKey
import com.jalrinix.medo.ui.camp.CampMiddleChooseCallback
import com.jalrinix.medo.ui.camp.CampPublicParams
import com.jalrinix.medo.ui.camp.activitys.CampActivity
import com.jalrinix.medo.ui.camp.beans.CampApplyMiddleSearchBean
import com.jalrinix.medo.ui.camp.beans.CampApplySignUpListItemBean
import com.jalrinix.medo.ui.camp.beans.CampJiGouAndAgeBean
import com.jalrinix.medo.ui.camp.beans.CampMainBean
import com.jalrinix.medo.ui.camp.beans.CampMoreJiGouBean
import com.jalrinix.medo.ui.camp.beans.CampProvenceBean
import com.jalrinix.medo.ui.camp.beans.CampTitleLineBean
import com.jalrinix.medo.ui.camp.beans.CampTitleLineForAllBean
import com.jalrinix.medo.ui.camp.beans.EventBusCampJiGouChange
import com.jalrinix.medo.ui.camp.beans.EventBusCampProjectChange
import com.jalrinix.medo.ui.camp.beans.EventBusCampProvinceChange
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampApplySignUpItem
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampJiGou
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampMiddleSearch
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampProvince
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampTitleLine
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampTitleLineForAll
import com.jalrinix.medo.ui.camp.viewholders.VHolderCampTopImg
import com.jalrinix.medo.ui.camp.viewholders.VHolderMore
import com.jalrinix.medo.ui.camp.viewholders.VHolderProjectItem
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import com.zy.libs.utils.QuickWorkUtils
import kotlinx.android.synthetic.main.fragment_activity_camp.*
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 夏冬令营
class WinterAndSummerCampFragment : BaseLazyFragment<IBaseView, BasePresenter<IBaseView>>(), ZYCallbackTowStepListener,
    OnRefreshLoadmoreListener, CampKey, CampPublicParams, CampMiddleChooseCallback {
    override fun getLayoutResId(): Int = SportR.layout.fragment_activity_camp
    companion object {
        fun newInstance(): WinterAndSummerCampFragment {
            val fragment = WinterAndSummerCampFragment()
            val args = Bundle()
            return fragment
        }
    }
    /**
     * Stacks the banner, sticky filter bar, sign-up list and, when the list is empty, the
     * empty-state adapter in one RecyclerView in that order. It is assigned in initView, so
     * nothing may use it before the fragment is first visible.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    // 推广比赛
    private lateinit var topImgAdapter: RecyclerViewAdapter<AdBean>

    // 省    机构   项目
    private lateinit var middleSearchAdapter: RecyclerViewAdapter<CampApplyMiddleSearchBean>

    // 报名的训练营列表
    private lateinit var bottomListAdapter: RecyclerViewAdapter<CampApplySignUpListItemBean>
    /**
     * Holds the last share data that arrived with a page load; it keeps its value when a response
     * carries none.
     */
    private var shareBean: ShareBean? = null

    /**
     * Each filter dialog's layout is built on its first show and reused afterwards.
     */
    private var provinceDialog: Dialog? = null
    private var jiGouDialog: Dialog? = null
    private var projectDialog: Dialog? = null

    // 空数据Adapter
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter

    /**
     * Request tags: pageIndex (0) marks a reload from the first page and loadMoreTag the next
     * page. ageTag sits beside the province, institution and project tags in the callback
     * switches, so all of them must differ.
     */
    private val loadMoreTag = 1
    private val ageTag = 4

    /**
     * One client serves every request here; the callback object carries the tag that routes each
     * response.
     */
    private val httpClient = OkDownLoadData(CampActivity::class.java.simpleName)
    /**
     * Option caches stay empty until their first successful fetch, and the open methods use that
     * emptiness to decide whether to go to the network.
     */
    private val provinceList: MutableList<AbsEntity> = mutableListOf()
    private val jiGouList: MutableList<AbsEntity> = mutableListOf()
    private val ageList: MutableList<String> = mutableListOf()
    /**
     * Set together with jiGouList and ageList from the same response. A non-null value stops
     * loadProjectOptions from fetching again, even when its list is empty.
     */
    private var projectData: CampJiGouAndAgeBean.Data.ProjectData? = null

    /**
     * Shared with every adapter and view holder on this screen and in the dialogs. Holds the
     * filter ids and names, the next page number, the per-group expand flags and this fragment
     * under KEY_SEARCH_CALLBACK_NAME.
     */
    private val params: MutableMap<String, Any> = LinkedHashMap()
    private val topAdList: MutableList<AdBean> = mutableListOf()
    /**
     * Always holds exactly one bean, added in initView; the label refresh methods write into index
     * 0.
     */
    private val middleSearchList: MutableList<CampApplyMiddleSearchBean> = mutableListOf()
    private val signUpList: MutableList<CampApplySignUpListItemBean> = mutableListOf()

    /**
     * Never reassigned, so it stays 0 and serves as the tag for a reload from the first page.
     */
    private var pageIndex = 0

    /**
     * All view setup, EventBus registration and the first request wait until the fragment is first
     * shown to the user.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
    }

    /**
     * Reports page start and end to the analytics SDK while the fragment is in the foreground;
     * onPause makes the matching calls.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("camp_signup_list")
        MobclickAgent.onPageEnd("Coach_signup_list")
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("camp_signup_list")
        MobclickAgent.onPageStart("Coach_signup_list")
        MobclickAgent.onPause(activity)
    }

    private fun initView() {
        MobclickAgent.onEvent(this@WinterAndSummerCampFragment.activity, "Coach_signup_list")
        registerEventBus(this)
        val recyclerView = rv_camp
        val virtualLayoutManager = VirtualLayoutManager(activity, VirtualLayoutManager.VERTICAL)
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        // Every adapter below receives this same map, so view holders sharing it can reach this
        // fragment and its CampMiddleChooseCallback methods.
        params["KEY_SEARCH_CALLBACK_NAME"] = this
        // 推广比赛banner
        topImgAdapter = RecyclerViewAdapter(this@WinterAndSummerCampFragment.activity, recyclerView, topAdList, params)
        topImgAdapter.registerViewHolder(25, VHolderCampTopImg::class.java)
        topImgAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(topImgAdapter)
        // 中间boolbar
        middleSearchList.add(CampApplyMiddleSearchBean())
        middleSearchAdapter =
            RecyclerViewAdapter(this@WinterAndSummerCampFragment.activity, recyclerView, middleSearchList, params)
        middleSearchAdapter.registerViewHolder(116, VHolderCampMiddleSearch::class.java)
        // Sticking at the start pins the filter bar to the top once the banner scrolls away.
        val sl = StickyLayoutHelper()
        sl.setStickyStart(true)
        middleSearchAdapter.layoutHelper = sl
        delegateAdapter.addAdapter(middleSearchAdapter)
        // 报名列表
        bottomListAdapter =
            RecyclerViewAdapter(this@WinterAndSummerCampFragment.activity, recyclerView, signUpList, params)
        bottomListAdapter.registerViewHolder(39, VHolderCampApplySignUpItem::class.java)
        bottomListAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(bottomListAdapter)

        // A single placeholder entry gives the empty-state adapter one row to draw; the adapter is
        // attached only when a load leaves the list empty.
        val emptyList: MutableList<String> = ArrayList()
        emptyList.add("kongbai")
        val linearHelper1 = LinearLayoutHelper()
        emptyAdapter = HigherEducationCourseListEmptyAdapter(this.activity, linearHelper1,
            SportR.layout.item_layout_empty, emptyList)
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                // Retry always reloads from page 1, because pageIndex is 0.
                loadData(pageIndex)
            }
        })

        recyclerView.run {
            adapter = delegateAdapter
            layoutManager = virtualLayoutManager
        }
        refresh_camp_main.run {
            this.setEnableAutoLoadMore(false)
            setOnRefreshLoadmoreListener(this@WinterAndSummerCampFragment)
        }
        // First request; loadData resets the page to 1 because the tag equals pageIndex.
        loadData(pageIndex)
    }

    /**
     * Builds the search URL from the current filters and sends it; the argument is the request
     * tag. For the refresh tag the page key is reset to 1 first. For loadMoreTag the page keeps
     * the value that the last successful load advanced it to. Missing filters are sent as empty
     * strings, the page defaults to 1 and the page size is always 10. Example: after two non-empty
     * pages the page is 3, so load more asks for page 3, while a filter change goes back to 1.
     */
    private fun loadData(pageIndex: Int) {
        if (pageIndex == this.pageIndex) {
            params[pageKey] = 1
        }
        val uid = SPUtils.getString2("uid", "")
        val province_id = QuickWorkUtils.getStringOr(provinceIdKey, params, "")
        val bir_id = QuickWorkUtils.getStringOr(jiGouIdKey, params, "")
        val age = QuickWorkUtils.getStringOr(ageKey, params, "")
        val page: Int = QuickWorkUtils.getIntOr(pageKey, params, 1)
        val project_id: String = QuickWorkUtils.getStringOr(projectIdKey, params, "") ?: ""
        // Holds the last search-bar text, even if it was never submitted; it is sent with every
        // load.
        val name: String = keyword
        val url = OkNetUrl.buildProvinceSearchUrl(uid, province_id, bir_id, age, project_id, page.toString() + "", "10", name + "")
        httpClient.get(url, StepObjectCallBackImpl(pageIndex, this))
    }

    /**
     * Requests the next page using the stored page number.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        loadData(loadMoreTag)
    }

    /**
     * Pull to refresh reloads page 1 with the current filters and keyword.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        loadData(pageIndex)
    }

    /**
     * Receives the step-one return value as loadResultState, and only 1 counts as success. Page
     * loads update the share data, swap the empty-state view and redraw all adapters. Option loads
     * open the matching dialog or picker, so a failed or empty option fetch shows nothing.
     */
    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        if (tag == pageIndex || tag == loadMoreTag) {
            if (loadResultState == 1) {
                (step1Result.errorMessage as? CampMainBean)?.data?.apply {
                    // errorMessage carries the CampMainBean set in step one here, not error text.
                    val title = this.title
                    val share_info = this.share_data

                    if (share_info != null) {
                        // 执行分享设置
                        shareBean = share_info
                    }

                }

                refresh_camp_main.setEnableRefresh(true)
                refresh_camp_main.setEnableLoadMore(true)

                // Removing the empty-state adapter before adding it keeps at most one copy of it,
                // placed after the list.
                if (signUpList.isNotEmpty()) {
                    delegateAdapter.removeAdapter(emptyAdapter)
                } else {
                    // 空白
                    delegateAdapter.removeAdapter(emptyAdapter)
                    delegateAdapter.addAdapter(emptyAdapter)
                }

                // The child adapters show lists that step one changed, so all of them are redrawn
                // together with the outer adapter.
                topImgAdapter.notifyDataSetChanged()
                middleSearchAdapter.notifyDataSetChanged()
                bottomListAdapter.notifyDataSetChanged()
                delegateAdapter.notifyDataSetChanged()
            } else {
                refresh_camp_main.setEnableRefresh(false)
                refresh_camp_main.setEnableLoadMore(false)
            }
        } else if (tag == provinceTag) {
            if (loadResultState == 1) {
                showProvinceDialog()
            }
        } else if (tag == jiGouTag) {
            if (loadResultState == 1) {
                showJiGouDialog()
            }
        } else if (tag == ageTag) {
            if (loadResultState == 1) {
                showAgePicker()
            }
        } else if (tag == projectTag) {
            if (loadResultState == 1) {
                showProjectDialog()
            }
        }
    }

    /**
     * Parses the response for the tag, fills the shared lists and returns 1 for success or -1 for
     * failure; step two receives that value. A response that checkResponse rejects returns -1
     * before any list changes, so the previous data stays on screen. Unknown tags return 1 and do
     * nothing else.
     */
    override fun onLoadStep1InBackgroundThread(responseBody: ResponseBody?, response: Response?, dataString: String?, tag: Int, step1Result: Step1Result): Int {
        if (tag == pageIndex || tag == loadMoreTag) {
            QuickWorkUtils.showErrorMessage(this.activity, dataString, true, "知道了", null)
            val bean = QuickWorkUtils.parseJson(dataString, CampMainBean::class.java)
            if (checkResponse(bean, CampMainBean::class.java) == null) {
                return -1
            }

            // Only a first-page load drops the earlier rows; a load more keeps them and adds this
            // page's rows.
            if (tag == pageIndex) {
                signUpList.clear()
            }

            // 广告
            bean?.data?.index_top_ad?.apply {
                // Only the first ad is shown. A response without ads leaves the previous banner in
                // place.
                if (!ListUtils.isListEmpty(this)) {
                    val adBeanTopAd = this[0]
                    topAdList.clear()
                    topAdList.add(adBeanTopAd)
                }
            }

            QuickWorkUtils.copyList(bean?.data?.tj_list, signUpList, false)
            // Counted from the response rather than from signUpList, so a load more that returns
            // nothing is detected even when older rows exist.
            val signUpListSize = bean?.data?.tj_list?.size ?: 0

            // A non-empty page moves the stored page number up by one, and an empty page leaves it
            // unchanged. Example: page 1 returns 10 rows and the page becomes 2; a later empty
            // load more keeps 2 and shows the no-more message.
            if (signUpListSize > 0) {
                QuickWorkUtils.addToValue(pageKey, params, 1)
                if (tag == loadMoreTag) {
                    QuickWorkUtils.showMessage(activity, "获取" + signUpListSize + " 条数据", false, "确定", null)
                }
            } else if (tag == loadMoreTag) {
                QuickWorkUtils.showMessage(activity, "没有更多了", false, "确定", null)
            }

            // Hands the parsed bean to step two through errorMessage.
            step1Result.errorMessage = bean
            return 1
        } else if (tag == provinceTag) {
            QuickWorkUtils.showErrorMessage(this.activity, dataString, true, "请重试", null)
            val bean: CampProvenceBean? = QuickWorkUtils.parseJson(dataString, CampProvenceBean::class.java)
            if (checkResponse(bean, CampProvenceBean::class.java) == null) {
                return -1
            }

            // The fetched provinces are copied into the cache. An empty result returns -1, so no
            // dialog opens and the next tap fetches again.
            val data_list = bean?.data?.province_data
            QuickWorkUtils.copyList(data_list, provinceList, true)

            return if (QuickWorkUtils.isNotEmpty(provinceList)) {
                1
            } else -1

        } else if (tag == jiGouTag || tag == ageTag || tag == projectTag) {
            // Institution, age and project options come from one endpoint. Any of the three
            // requests refills all three caches, so later opens of the other two skip the network.
            QuickWorkUtils.showErrorMessage(this.activity, dataString, true, "请重试", null)

            val bean = QuickWorkUtils.parseJson(dataString, CampJiGouAndAgeBean::class.java)
            if (checkResponse(bean, CampJiGouAndAgeBean::class.java) == null) {
                return -1
            }

            // Cleared first so a repeated fetch does not duplicate groups. A dialog that is
            // already built is not rebuilt from the new list.
            jiGouList.clear()
            bean?.data?.zhuguan_jigou_data?.apply {
                jiGouList.addAll(this)
            }

            QuickWorkUtils.copyList(bean?.data?.age_data, ageList, true)
            projectData = bean?.data?.item_data

            return 1
        } else {
            return 1
        }
    }

    /**
     * Tracks the search-bar text; any later load reads it.
     */
    private var keyword = ""

    /**
     * Only stores the text; no request is sent until a submit or another reload.
     */
    override fun onTextChange(content: String) {
        keyword = content
    }

    override fun onSearchSubmit(content: String) {
        keyword = content
        loadData(pageIndex)
    }

    /**
     * Positions follow the filter bar tabs: 0 province, 1 project, 2 age, 3 institution. Other
     * positions are ignored.
     */
    override fun onTabSelected(position: Int) {
        when (position) {
            0 -> openProvinceDialog()
            1 -> loadProjectOptions()
            2 -> loadAgeOptions()
            3 -> loadJiGouOptions()
        }
    }

    /**
     * Handles an institution choice posted through EventBus, on the main thread. A null choice
     * clears the filter: the id becomes empty and the name is removed, so the label falls back to
     * its default. Then the dialog closes and the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampJiGouChange(event: EventBusCampJiGouChange) {
        val jigou = event.jigou
        if (jigou == null) {
            params[jiGouIdKey] = ""
            params.remove(jiGouNameKey)
        } else {
            params[jiGouIdKey] = jigou.jigou_id ?: ""
            params[jiGouNameKey] = jigou.jigou_name ?: ""
        }
        refreshJiGouLabel()
        jiGouDialog?.cancel()
        loadData(pageIndex)
    }

    /**
     * Same flow for a project choice; item_number becomes the project id sent with the search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampProjectChange(event: EventBusCampProjectChange) {
        val project = event.project
        if (project == null) {
            params[projectIdKey] = ""
            params.remove(projectNameKey)
        } else {
            params[projectIdKey] = project.item_number ?: ""
            params[projectNameKey] = project.item_name ?: ""
        }
        refreshProjectLabel()
        projectDialog?.cancel()
        loadData(pageIndex)
    }

    /**
     * Same flow for a province choice; the id is sent as province_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampProvinceChange(event: EventBusCampProvinceChange) {
        val province = event.province
        if (province == null) {
            params[provinceIdKey] = ""
            params.remove(provinceNameKey)
        } else {
            params[provinceIdKey] = province.id ?: ""
            params[provinceNameKey] = province.name ?: ""
        }
        refreshProvinceLabel()
        provinceDialog?.cancel()
        loadData(pageIndex)
    }

    /**
     * Uses the cached provinces when present. Otherwise it fetches them, and step two opens the
     * dialog on success.
     */
    private fun openProvinceDialog() {
        if (QuickWorkUtils.isNotEmpty(provinceList)) {
            showProvinceDialog()
        } else {
            httpClient.get(OkNetUrl.getProvenceUrl(), StepObjectCallBackImpl(provinceTag, this))
        }
    }

    /**
     * Builds the province dialog once: a sticky title, a three-column grid over provinceList and a
     * fixed all-option row. The lifecycle helper shows the dialog on every call.
     */
    private fun showProvinceDialog() {
        if (null == provinceDialog) {
            provinceDialog = Dialog(this.activity, R.style.ZyDialogWindowsNoTitle)
            val root = LayoutInflater.from(activity).inflate(SportR.layout.layout_vlayout_dialog, null, false)
            val vlayoutDialogCancel: View? = root.findViewById(SportR.id.vlayout_dialog_cancel)
            vlayoutDialogCancel?.setOnClickListener { provinceDialog?.cancel() }

            val rv: RecyclerView? = root.findViewById(SportR.id.vlayout_dialog_recycler_view)

            if (rv != null) {
                val virtualLayoutManager = VirtualLayoutManager(activity, VirtualLayoutManager.VERTICAL)
                val delegateAdapter = DelegateAdapter(virtualLayoutManager)
                rv.adapter = delegateAdapter
                rv.layoutManager = virtualLayoutManager

                // title
                val titleBeans: MutableList<CampTitleLineBean> = mutableListOf(CampTitleLineBean("地区"))
                val titleAdapter: RecyclerViewAdapter<CampTitleLineBean> = RecyclerViewAdapter(activity, rv, titleBeans,
                    params)
                titleAdapter.registerViewHolder(113, VHolderCampTitleLine::class.java)
                val sl = StickyLayoutHelper()
                sl.setStickyStart(true)
                titleAdapter.layoutHelper = sl
                delegateAdapter.addAdapter(titleAdapter)

                val provinceAdapter = RecyclerViewAdapter(activity, rv, provinceList, params)
                provinceAdapter.registerViewHolder(105, VHolderCampProvince::class.java)
                // The gap and paddings go through dp, so spacing scales with screen density.
                val gridLayoutHelper = GridLayoutHelper(3)
                gridLayoutHelper.setGap(dp(15))
                gridLayoutHelper.setPaddingBottom(dp(60))
                gridLayoutHelper.setAutoExpand(false)
                gridLayoutHelper.setPaddingTop(dp(9))
                gridLayoutHelper.setPaddingLeft(dp(15))
                gridLayoutHelper.setPaddingRight(dp(15))
                provinceAdapter.layoutHelper = gridLayoutHelper
                delegateAdapter.addAdapter(provinceAdapter)

                addTitleLineForAll(rv, delegateAdapter, provinceTag)
            }

            provinceDialog?.setContentView(root)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(activity, provinceDialog)
    }

    /**
     * Cached groups open the dialog directly. Otherwise the shared options request runs, and step
     * two opens the dialog on success.
     */
    private fun loadJiGouOptions() {
        if (QuickWorkUtils.isNotEmpty(jiGouList)) {
            showJiGouDialog()
        } else {
            httpClient.get(OkNetUrl.getWinterSummerCampSearchUrl(),
                StepObjectCallBackImpl(jiGouTag, this, activity, -1, false))
        }
    }

    /**
     * Builds one section per ZhuguanJigouData group, in list order: a sticky title with the
     * group's dict_name, then a two-column grid of its items. Entries of other types are skipped.
     * The dialog is built once, so groups fetched later are not added.
     */
    private fun showJiGouDialog() {
        if (null == jiGouDialog) {
            jiGouDialog = Dialog(this.activity, R.style.ZyDialogWindowsNoTitle)
            val root = LayoutInflater.from(activity).inflate(SportR.layout.layout_vlayout_dialog, null, false)
            val vlayoutDialogCancel: View? = root.findViewById(SportR.id.vlayout_dialog_cancel)
            vlayoutDialogCancel?.setOnClickListener { jiGouDialog?.cancel() }

            val rv: RecyclerView? = root.findViewById(SportR.id.vlayout_dialog_recycler_view)

            if (rv != null) {
                val virtualLayoutManager = VirtualLayoutManager(activity, VirtualLayoutManager.VERTICAL)
                val delegateAdapter = DelegateAdapter(virtualLayoutManager)
                rv.adapter = delegateAdapter
                rv.layoutManager = virtualLayoutManager

                jiGouList.forEachIndexed { index, entity ->
                    if (entity is CampJiGouAndAgeBean.Data.ZhuguanJigouData) {
                        // title
                        val titleBeans: MutableList<CampTitleLineBean> =
                            mutableListOf(CampTitleLineBean(entity.dict_name ?: ""))
                        val titleAdapter: RecyclerViewAdapter<CampTitleLineBean> = RecyclerViewAdapter(activity, rv,
                            titleBeans, params)
                        titleAdapter.registerViewHolder(113, VHolderCampTitleLine::class.java)
                        val sl = StickyLayoutHelper()
                        sl.setStickyStart(true)
                        rv.setBackgroundColor(ContextCompat.getColor(activity, SportR.color.color_f0f0f0))
                        titleAdapter.layoutHelper = sl
                        delegateAdapter.addAdapter(titleAdapter)

                        // at most this many items are shown until "more" is expanded
                        val maxShowCount = 6
                        // The full list stays in entity.data_list; only the first items up to
                        // maxShowCount go into the grid list.
                        val items: MutableList<AbsEntity?> =
                            QuickWorkUtils.copyListLimit(entity.data_list, ArrayList<AbsEntity?>(), true, maxShowCount)
                        // With 9 entries hasMore is true, and the grid gets 6 items plus a more
                        // item. With exactly 6 entries no more item is added.
                        val hasMore = QuickWorkUtils.sizeOrZero(entity.data_list) > maxShowCount
                        // The flag is keyed by dict_name, so groups with the same name share one
                        // flag. A value of 1 marks the group collapsed; 0 means there is nothing
                        // to expand.
                        val moreKey = "KEY_" + entity.dict_name + "_MORE"
                        if (hasMore) {
                            params[moreKey] = 1
                            items.add(CampMoreJiGouBean(moreKey, entity.data_list, items))
                        } else {
                            params[moreKey] = 0
                        }

                        val jiGouAdapter = RecyclerViewAdapter(activity, rv, items, params)
                        jiGouAdapter.registerViewHolder(112, VHolderCampJiGou::class.java)
                        jiGouAdapter.registerViewHolder(115, VHolderMore::class.java)
                        val gridLayoutHelper = GridLayoutHelper(2)
                        gridLayoutHelper.setGap(dp(15))
                        gridLayoutHelper.setAutoExpand(false)
                        gridLayoutHelper.setPaddingTop(dp(9))
                        gridLayoutHelper.setPaddingLeft(dp(15))
                        gridLayoutHelper.setPaddingRight(dp(15))
                        // Only the last group gets the 60dp bottom padding.
                        if (index == jiGouList.lastIndex) {
                            gridLayoutHelper.setPaddingBottom(dp(60))
                        }
                        // the "more" item fills a whole row while it is collapsed
                        gridLayoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
                            // position counts across the whole adapter, so subtracting
                            // startPosition gives the index inside this group. Index 6 is the more
                            // item after six entries: it spans both columns while the flag is 1,
                            // and every other cell takes one column. Example: a group starting at
                            // position 10 has its more item at 16, and 16 - 10 = 6 gives a span of
                            // 2.
                            override fun getSpanSize(position: Int): Int {
                                return if (hasMore && position - startPosition == maxShowCount
                                    && QuickWorkUtils.getIntOr(moreKey, params, 0) == 1
                                ) gridLayoutHelper.spanCount else 1
                            }
                        })
                        jiGouAdapter.layoutHelper = gridLayoutHelper
                        delegateAdapter.addAdapter(jiGouAdapter)

                        addTitleLineForAll(rv, delegateAdapter, jiGouTag)
                    }
                }
            }

            jiGouDialog?.setContentView(root)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(activity, jiGouDialog)
    }

    /**
     * A non-null projectData skips the fetch even if its list is empty; showProjectDialog then
     * shows an empty-content toast.
     */
    private fun loadProjectOptions() {
        if (projectData != null) {
            showProjectDialog()
        } else {
            httpClient.get(OkNetUrl.getWinterSummerCampSearchUrl(),
                StepObjectCallBackImpl(projectTag, this))
        }
    }

    private fun showProjectDialog() {
        // Checked on every call, so no dialog is built until the project list has entries.
        if (projectData == null || ListUtils.isListEmpty(projectData?.data_list)) {
            toast(R.string.common_ept_content)
            return
        }

        if (null == projectDialog) {
            projectDialog = Dialog(this.activity, R.style.ZyDialogWindowsNoTitle)
            val root = LayoutInflater.from(activity).inflate(SportR.layout.layout_vlayout_dialog, null, false)
            val vlayoutDialogCancel: View? = root.findViewById(SportR.id.vlayout_dialog_cancel)
            vlayoutDialogCancel?.setOnClickListener { projectDialog?.cancel() }

            val rv: RecyclerView? = root.findViewById(SportR.id.vlayout_dialog_recycler_view)

            if (rv != null) {
                val virtualLayoutManager = VirtualLayoutManager(activity, VirtualLayoutManager.VERTICAL)
                val delegateAdapter = DelegateAdapter(virtualLayoutManager)
                rv.adapter = delegateAdapter
                rv.layoutManager = virtualLayoutManager

                // title
                val titleBeans: MutableList<CampTitleLineBean> = mutableListOf(CampTitleLineBean(projectData?.dict_name
                    ?: ""))
                val titleAdapter: RecyclerViewAdapter<CampTitleLineBean> = RecyclerViewAdapter(activity, rv, titleBeans,
                    params)
                titleAdapter.registerViewHolder(113, VHolderCampTitleLine::class.java)
                val sl = StickyLayoutHelper()
                sl.setStickyStart(true)
                titleAdapter.layoutHelper = sl
                delegateAdapter.addAdapter(titleAdapter)

                // Non-null here, because the guard above returns on a null or empty project list.
                val adapter1 = RecyclerViewAdapter(activity, rv, projectData?.data_list!!,
                    params)
                adapter1.registerViewHolder(117, VHolderProjectItem::class.java)
                // A three-column grid with the same gap and paddings as the province dialog.
                val linearLayoutHelper = GridLayoutHelper(3)
                linearLayoutHelper.setGap(dp(15))
                linearLayoutHelper.setPaddingBottom(dp(60))
                linearLayoutHelper.setAutoExpand(false)
                linearLayoutHelper.setPaddingTop(dp(9))
                linearLayoutHelper.setPaddingLeft(dp(15))
                linearLayoutHelper.setPaddingRight(dp(15))
                adapter1.layoutHelper = linearLayoutHelper
                delegateAdapter.addAdapter(adapter1)

                addTitleLineForAll(rv, delegateAdapter, projectTag)
            }

            projectDialog?.setContentView(root)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(activity, projectDialog)
    }

    /**
     * Appends one row whose bean carries the request tag. FixLayoutHelper pins it at offset 0,0
     * from the top-left of the list, so it stays in place while the options scroll.
     */
    private fun addTitleLineForAll(recyclerView: RecyclerView, adapter: DelegateAdapter, tag: Int) {
        val allBeans: MutableList<CampTitleLineForAllBean> = mutableListOf(CampTitleLineForAllBean(tag))
        val allAdapter = RecyclerViewAdapter(this, recyclerView, allBeans, params)
        allAdapter.registerViewHolder(114, VHolderCampTitleLineForAll::class.java)
        allAdapter.layoutHelper = FixLayoutHelper(0, 0)
        adapter.addAdapter(allAdapter)
    }

    /**
     * Creates a new picker from ageList on every call. Choosing an item stores the age text itself
     * as the filter value and reloads page 1. The extra click listener removes the age filter
     * instead, so the label returns to its default and the request sends an empty age.
     */
    private fun showAgePicker() {
        // text 数据列表
        val pick = OptionPicker(this.activity, ageList)
        pick.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String?) {
                params[ageKey] = item ?: ""
                refreshAgeLabel()
                loadData(pageIndex)
            }
        })
        pick.setTitleText("年龄")
        pick.show()
        pick.setCancelText("重置")
        pick.getCancelButton().setOnClickListener {
            pick.dismiss()
            params.remove(ageKey)
            this.refreshAgeLabel()
            this.loadData(this.pageIndex)
        }
    }

    /**
     * Fetches through the shared options request only when no ages are cached; step two opens the
     * picker on success.
     */
    private fun loadAgeOptions() {
        if (QuickWorkUtils.isNotEmpty(ageList)) {
            showAgePicker()
        } else {
            httpClient.get(OkNetUrl.getWinterSummerCampSearchUrl(),
                StepObjectCallBackImpl(ageTag, this, activity, -1, false))
        }
    }

    /**
     * Shows the chosen age, or the default text when the age key is absent. These label methods
     * write into middleSearchList[0], so they need initView to have run first.
     */
    private fun refreshAgeLabel() {
        middleSearchList[0].strAge = (QuickWorkUtils.getStringOr(ageKey, params,
            getString(SportR.string.text_camp_age_default)))
        middleSearchAdapter.notifyDataSetChanged()
    }

    private fun refreshJiGouLabel() {
        middleSearchList[0].strJiGou = (QuickWorkUtils.getStringOr(jiGouNameKey, params,
            getString(SportR.string.text_camp_jigou_default)))
        middleSearchAdapter.notifyDataSetChanged()
    }

    private fun refreshProjectLabel() {
        middleSearchList[0].strJiGou = (QuickWorkUtils.getStringOr(projectNameKey, params,
            getString(SportR.string.text_camp_jigou_default)))
        middleSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the chosen province name, or the default province text after a reset removed the name.
     */
    private fun refreshProvinceLabel() {
        middleSearchList[0].strAddress = (QuickWorkUtils.getStringOr(provinceNameKey, params,
            getString(SportR.string.text_camp_provence_default)))
        middleSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Converts dp to pixels by screen density, truncating the result. Example: at density 2.75,
     * dp(15) is 41.25 and returns 41.
     */
    private fun dp(value: Int): Int {
        val scale = resources.displayMetrics.density
        return (value * scale).toInt()
    }

    /**
     * No presenter is created; this screen sends its requests directly through httpClient.
     */
    override fun createPresenter() {}

}
