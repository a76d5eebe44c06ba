/*
 * Shows a paged list of camp sign-up entries under a top ad and a sticky filter bar, and lets the
 * user narrow it by province, jiGou, age, project and keyword. The main RecyclerView is built from
 * stacked vlayout adapters and filled by a paged search request. Every request goes through
 * dataLoader with a StepObjectCallBackImpl that carries an integer tag.
 * onLoadStep1InBackgroundThread parses the body by that tag on a worker thread and returns 1 or
 * -1, then onLoadStep2InUIThread uses the same tag to refresh the list or open an option dialog.
 * filterParams is the state shared by every RecyclerViewAdapter: it holds the page number, the
 * chosen filter ids and names, the expand flags and this activity, and each filter change writes
 * it, updates the bar label and reloads page one.
 */
package com.jalrinix.medo.ui.camp.activitys

import android.app.Dialog
import android.content.Context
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
import com.lornenex.baselib.common.activity.RootActivity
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
import com.lornenex.sporteducation.R as SportEducationR
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.checkResponse
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.jalrinix.medo.CampKey
import com.jalrinix.medo.ui.camp.CampMiddleChooseCallback
import com.jalrinix.medo.ui.camp.CampPublicParams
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import com.zy.libs.utils.QuickWorkUtils
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CampActivity : RootActivity<IBaseView?, BasePresenter<IBaseView?>?>(), ZYCallbackTowStepListener,
        OnRefreshLoadmoreListener, CampKey, CampPublicParams, CampMiddleChooseCallback, AndroidExtensions {

    /**
     * Hosts the main list's sections in the order they are added: top ad, sticky filter bar,
     * sign-up list, then the empty-state adapter while it is attached. Each dialog builds its own
     * separate DelegateAdapter.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * Backed by topAdList, which holds at most one ad: the first one of the latest successful list
     * response that had any.
     */
    private lateinit var topImgAdapter: RecyclerViewAdapter<AdBean?>

    /**
     * Backed by middleSearchList, which keeps exactly one bean from initViews onward; the set*Text
     * methods index it at 0 and depend on that.
     */
    private lateinit var middleSearchAdapter: RecyclerViewAdapter<CampApplyMiddleSearchBean?>

    /**
     * Backed by signUpList. Page one replaces its rows and load-more appends to them.
     */
    private lateinit var bottomListAdapter: RecyclerViewAdapter<CampApplySignUpListItemBean?>

    /**
     * Stays null until a successful list response carries share_data. A later response without
     * share_data keeps the previous value.
     */
    private var shareBean: ShareBean? = null

    /**
     * Each dialog is built on its first show and reused afterwards; cancel() only hides it, so its
     * adapters keep the lists they were built with.
     */
    private var provinceDialog: Dialog? = null
    private var jiGouDialog: Dialog? = null
    private var projectDialog: Dialog? = null

    /**
     * Attached to delegateAdapter only while signUpList is empty after a successful list response.
     */
    private lateinit var emptyAdapter: HigherEducationCourseListEmptyAdapter

    /**
     * Request tags passed to StepObjectCallBackImpl and handed back to both load steps.
     * provinceTag, jiGouTag and projectTag are not declared here; they come from the implemented
     * interfaces.
     */
    private val firstPageTag = 0
    private val loadMoreTag = 1
    /**
     * Shares the jiGou and project parse branch in step 1, but step 2 opens the age picker for it.
     */
    private val ageTag = 4

    /**
     * One loader, named after this class, serves every request on this screen.
     */
    private val dataLoader: OkDownLoadData = OkDownLoadData(
            CampActivity::class.java.simpleName
    )

    /**
     * Cache for the province dialog. While it is non-empty, loadProvinceOptions opens the dialog
     * without a new request.
     */
    private val provinceList: MutableList<AbsEntity?> = ArrayList()

    /**
     * Grouped jiGou entries from the latest jiGou, age or project response. Step 1 writes it on
     * the worker thread, and step 2 and showJiGouDialog read it on the UI thread.
     */
    private val jiGouList: MutableList<AbsEntity?> = ArrayList()
    /**
     * Written by every jiGou, age or project response, including with null. A non-null value makes
     * loadProjectOptions skip its request, even when data_list is empty.
     */
    private var projectData: CampJiGouAndAgeBean.Data.ProjectData? = null

    /**
     * Options for the age picker, filled from age_data by that same response.
     */
    private val ageList: MutableList<String?> = ArrayList()

    /**
     * Passed to every RecyclerViewAdapter. It holds the page under pageKey, filter ids and names,
     * one KEY_<dict_name>_MORE flag per jiGou group, and this activity under
     * KEY_SEARCH_CALLBACK_NAME.
     */
    private val filterParams: MutableMap<String, Any?> = LinkedHashMap()

    private val topAdList: MutableList<AdBean?> = ArrayList()

    private val middleSearchList: MutableList<CampApplyMiddleSearchBean?> = ArrayList()

    private val signUpList: MutableList<CampApplySignUpListItemBean?> = ArrayList()

    /**
     * Updated on every text change, but sent only when loadData runs, for example after a submit
     * or a filter change.
     */
    private var keyword = ""

    /**
     * 创建Presenter对象
     */
    override fun createPresenter() {}

    /**
     * 加载布局文件
     */
    override fun getLayoutResId(): Int {
        return SportEducationR.layout.activity_camp
    }

    override fun initViews() {
        // Logs an analytics event each time the screen's views are set up.
        MobclickAgent.onEvent(
                activity, "camp_signup_list"
        )
        // Needed for the three @Subscribe handlers below to receive filter-change events.
        registerEventBus(this)
        initGoBack()
        setTitleTextColor(R.color.word)
        setTitleBackgroundColor(com.lornenex.netlib.R.color.white)
        setTitleBottomLineVisiable(View.VISIBLE)
        setTitleLeftImg(R.mipmap.icon_title_back_black)
        // The share icon does nothing until a successful list response has set shareBean.
        enableRightImg(
                R.mipmap.icon_title_share_black
        ) { v: View ->
            if (shareBean != null) {
                ShareUtils.showShareDialog(v.context, shareBean!!)
            }
        }

        val mainRecyclerView = findViewByIdCached(
                this,
                SportEducationR.id.rv_camp,
                RecyclerView::class.java
        )!!
        val mainLayoutManager = VirtualLayoutManager(this, RecyclerView.VERTICAL)
        delegateAdapter = DelegateAdapter(mainLayoutManager)

        // Stores this activity, which implements CampMiddleChooseCallback, in the map that every
        // adapter receives. This happens before any adapter is created.
        filterParams["KEY_SEARCH_CALLBACK_NAME"] = this

        topImgAdapter = RecyclerViewAdapter(
                this,
                mainRecyclerView,
                this.topAdList,
                filterParams
        )
        topImgAdapter.registerViewHolder(
                25,
                VHolderCampTopImg::class.java
        )

        topImgAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(topImgAdapter)

        // The filter bar is a single placeholder bean, added once here. The set*Text methods
        // change its fields in place.
        middleSearchList.add(CampApplyMiddleSearchBean())
        middleSearchAdapter = RecyclerViewAdapter(
                this,
                mainRecyclerView,
                middleSearchList,
                filterParams
        )
        middleSearchAdapter.registerViewHolder(
                116,
                VHolderCampMiddleSearch::class.java
        )
        // Sticky start pins the filter bar to the top once the top ad has scrolled out of view.
        val stickyLayoutHelper = StickyLayoutHelper()
        stickyLayoutHelper.setStickyStart(true)
        middleSearchAdapter.layoutHelper = stickyLayoutHelper

        delegateAdapter.addAdapter(middleSearchAdapter)

        bottomListAdapter = RecyclerViewAdapter(
                this,
                mainRecyclerView,
                signUpList,
                filterParams
        )
        bottomListAdapter.registerViewHolder(
                39,
                VHolderCampApplySignUpItem::class.java
        )

        bottomListAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(bottomListAdapter)

        val emptyMessage: MutableList<String> = ArrayList()
        emptyMessage.add("kongbai")

        emptyAdapter = HigherEducationCourseListEmptyAdapter(
                activity,
                LinearLayoutHelper(),
                SportEducationR.layout.item_layout_empty,
                emptyMessage
        )
        // Retry reloads page one, which also resets the page counter.
        emptyAdapter.setRetryListener(object : HigherEducationCourseListEmptyAdapter.OnRetryListener {
            override fun onRetry() {
                loadData(firstPageTag)
            }
        })

        // The RecyclerView must use the same VirtualLayoutManager that the DelegateAdapter was
        // built with.
        mainRecyclerView.adapter = delegateAdapter
        mainRecyclerView.layoutManager = mainLayoutManager

        val refreshLayout = findViewByIdCached(
                this, SportEducationR.id.refresh_camp_main, SmartRefreshLayout::class.java
        )!!
        // Load-more runs only on an explicit pull-up, never automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setOnRefreshLoadmoreListener(this)

        // First page on open. Step 2 enables or disables refresh and load-more depending on
        // whether this load succeeds.
        this.loadData(firstPageTag)
    }


    /**
     * 子线程中的数据解析
     */
    override fun onLoadStep1InBackgroundThread(
            body: ResponseBody?,
            response: Response?,
            dataString: String?,
            loadTag: Int,
            step1Result: Step1Result
    ): Int {
        // Runs on a worker thread. The UI step treats only a return of 1 as success. List tags
        // parse CampMainBean, provinceTag parses CampProvenceBean, and the jiGou, age and project
        // tags parse CampJiGouAndAgeBean.
        if (loadTag == firstPageTag || loadTag == loadMoreTag) {
            QuickWorkUtils.showErrorMessage(this, dataString, true, "知道了", null)
            val campMainBean = QuickWorkUtils.parseJson(
                    dataString,
                    CampMainBean::class.java
            )
            // A null result from checkResponse is treated as a failed load and returns -1, so the
            // UI step disables refresh and load-more.
            if (checkResponse(campMainBean, CampMainBean::class.java) == null) {
                return -1
            }
            // The page advances only when this response had rows. For example, page 3 returning 10
            // rows moves pageKey to 4 for the next load-more, while an empty page 3 leaves it at
            // 3, so pulling up again requests page 3 once more.
            if ((campMainBean?.data?.tj_list?.size ?: 0) > 0) {
                QuickWorkUtils.addToValue(
                        pageKey,
                        filterParams,
                        1
                )
                if (loadTag == loadMoreTag) {
                    QuickWorkUtils.showMessage(
                            this,
                            "获取" + (campMainBean?.data?.tj_list?.size ?: 0) + " 条数据",
                            false, "确定", null
                    )
                }
            } else {
                if (loadTag == loadMoreTag) {
                    QuickWorkUtils.showMessage(
                            this,
                            "没有更多了",
                            false, "确定", null
                    )
                }
            }
            // The parsed bean reaches the UI step through step1Result.errorMessage. signUpList is
            // not touched here, so list rows only change on the UI thread.
            step1Result.errorMessage = campMainBean
            return 1
        } else if (loadTag == provinceTag) {
            QuickWorkUtils.showErrorMessage(this, dataString, true, "请重试", null)
            val campProvenceBean = QuickWorkUtils.parseJson(
                    dataString,
                    CampProvenceBean::class.java
            )
            if (checkResponse(
                            campProvenceBean,
                            CampProvenceBean::class.java
                    ) == null
            ) {
                return -1
            }
            // Fills the cached provinceList. An empty result returns -1, so no dialog opens.
            QuickWorkUtils.copyList(
                    campProvenceBean?.data?.province_data,
                    provinceList,
                    true
            )
            if (QuickWorkUtils.isNotEmpty(provinceList)) {
                return 1
            }
            return -1
        } else if (loadTag == jiGouTag || loadTag == ageTag || loadTag == projectTag) {
            QuickWorkUtils.showErrorMessage(this, dataString, true, "请重试", null)
            val campJiGouAndAgeBean = QuickWorkUtils.parseJson(
                    dataString,
                    CampJiGouAndAgeBean::class.java
            )
            if (checkResponse(
                            campJiGouAndAgeBean,
                            CampJiGouAndAgeBean::class.java
                    ) == null
            ) {
                return -1
            }

            // Cleared before refilling so a repeat response does not duplicate groups. An already
            // built jiGouDialog is not rebuilt from the new contents.
            jiGouList.clear()
            //机构列表
            val list: List<CampJiGouAndAgeBean.Data.ZhuguanJigouData>? = campJiGouAndAgeBean?.data?.zhuguan_jigou_data
            if (list != null) {
                for (datum in list) {
                    jiGouList.add(datum)
                }
            }
            QuickWorkUtils.copyList(
                    campJiGouAndAgeBean?.data?.age_data,
                    ageList,
                    true
            )
            // Set even when item_data is absent, which leaves projectData null so the next project
            // tap requests again.
            projectData = campJiGouAndAgeBean?.data?.item_data
        }
        // The jiGou, age and project branch reaches this line and succeeds even when its lists
        // came back empty; showProjectDialog does its own emptiness check.
        return 1
    }

    /**
     * 子线程中的数据解析执行完毕
     */
    override fun onLoadStep2InUIThread(
            loadResultState: Int,
            tag: Int,
            step1Result: Step1Result
    ) {
        if (tag == firstPageTag || tag == loadMoreTag) {
            if (loadResultState == 1) {
                // Cast back from the step-1 carrier. If the cast gives null, the rows are left as
                // they were (page one is still cleared) and the sections are re-notified.
                val result =
                        step1Result.errorMessage as? CampMainBean
                val data = result?.data
                // Only page one clears the list; load-more appends the new page to the existing
                // rows.
                if (tag == firstPageTag) {
                    signUpList.clear()
                }
                //top广告
                val list: List<AdBean?>? = data?.index_top_ad
                // When a response has no ads, the ad already shown stays.
                if (list != null && !ListUtils.isListEmpty(list)) {
                    val topAd = list[0]
                    topAdList.clear()
                    topAdList.add(topAd)
                }
                //申请报名列表
                QuickWorkUtils.copyList(
                        data?.tj_list,
                        signUpList,
                        false
                )
                if (data != null) {
                    if (data.title != null) {
                        // setTitle(String) fills the title bar; the `title` property only set the
                        // window's title.
                        setTitle(data.title!!)
                    }
                    if (data.share_data != null) {
                        shareBean = data.share_data
                    }
                }
                // A success re-enables both gestures, which undoes the disable left by an earlier
                // failure.
                findViewByIdCached(
                        this, SportEducationR.id.refresh_camp_main, SmartRefreshLayout::class.java
                )!!.setEnableRefresh(true)
                findViewByIdCached(
                        this, SportEducationR.id.refresh_camp_main, SmartRefreshLayout::class.java
                )!!.setEnableLoadMore(true)

                // Removing before adding keeps the empty adapter from being attached twice when
                // two empty responses arrive in a row.
                if (signUpList.isEmpty()) {
                    delegateAdapter.removeAdapter(emptyAdapter)
                    delegateAdapter.addAdapter(emptyAdapter)
                } else {
                    delegateAdapter.removeAdapter(emptyAdapter)
                }

                // Every section and the delegate are notified so that vlayout recomputes each
                // section's range.
                topImgAdapter.notifyDataSetChanged()
                middleSearchAdapter.notifyDataSetChanged()
                bottomListAdapter.notifyDataSetChanged()
                delegateAdapter.notifyDataSetChanged()
            } else {
                // On failure both gestures are turned off until a later successful loadData turns
                // them on again.
                findViewByIdCached(
                        this, SportEducationR.id.refresh_camp_main, SmartRefreshLayout::class.java
                )!!.setEnableRefresh(false)
                findViewByIdCached(
                        this, SportEducationR.id.refresh_camp_main, SmartRefreshLayout::class.java
                )!!.setEnableLoadMore(false)
            }
        } else if (tag == provinceTag) {
            // Each option dialog opens only after its own request succeeds; with cached options,
            // the load*Options methods open it directly.
            if (loadResultState == 1) {
                showProvinceDialog()
            }
        } else if (tag == jiGouTag) {
            if (loadResultState == 1) {
                showJiGouDialog()
            }
        } else if(tag == ageTag) {
            if (loadResultState == 1) {
                showAgePicker()
            }
        } else if(tag == projectTag) {
            if (loadResultState == 1) {
                showProjectDialog()
            }
        }
    }

    /**
     * 加载下一页
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        loadData(loadMoreTag)
    }

    /**
     * 加载第一页
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        loadData(firstPageTag)
    }

    /**
     * 加载数据
     *
     * @param tag 0 为第一页， 1为下一页
     */
    private fun loadData(tag: Int) {
        // Page one resets pageKey to 1. Load-more reuses the value that step 1 left after the
        // previous successful page.
        if (tag == firstPageTag) {
            filterParams[pageKey] = 1
        }

        val uid = SPUtils.getString2(
                "uid",
                ""
        )
        // A filter that has not been chosen is sent as empty text.
        val provinceId = QuickWorkUtils.getStringOr(
                provinceIdKey,
                filterParams,
                ""
        )
        val jiGouId = QuickWorkUtils.getStringOr(
                jiGouIdKey,
                filterParams,
                ""
        )
        val age = QuickWorkUtils.getStringOr(
                ageKey,
                filterParams,
                ""
        )
        // Defaults to 1 when pageKey has not been set yet.
        val page = QuickWorkUtils.getIntOr(
                pageKey,
                filterParams,
                1
        )
        val projectId = QuickWorkUtils.getStringOr(
                projectIdKey,
                filterParams,
                ""
        ) ?: ""

        // Asks for 10 rows per page. Paging in step 1 depends only on whether the returned list is
        // empty, not on this size.
        dataLoader.get(
                OkNetUrl.buildProvinceSearchUrl(
                        uid,
                        provinceId,
                        jiGouId,
                        age,
                        projectId,
                        page.toString(),
                        "10",
                        keyword
                ),
                StepObjectCallBackImpl(
                        tag, this, this, -1, true
                )
        )
    }

    /**
     * Opens the cached dialog when provinces are already loaded. Otherwise it requests them, and
     * step 2 opens the dialog after a successful parse.
     */
    private fun loadProvinceOptions() {
        if (QuickWorkUtils.isNotEmpty(provinceList)) {
            showProvinceDialog()
        } else {
            dataLoader.get(
                    OkNetUrl.getProvenceUrl(),
                    StepObjectCallBackImpl(
                            provinceTag, this, this, -1, false
                    )
            )
        }
    }

    /**
     * Tests only jiGouList. The request it sends also refills ageList and projectData.
     */
    private fun loadJiGouOptions() {
        if (QuickWorkUtils.isNotEmpty(jiGouList)) {
            showJiGouDialog()
        } else {
            dataLoader.get(
                    OkNetUrl.getWinterSummerCampSearchUrl(),
                    StepObjectCallBackImpl(
                            jiGouTag, this, this, -1, false
                    )
            )
        }
    }

    /**
     * A non-null projectData with an empty data_list skips the request; showProjectDialog then
     * shows a toast.
     */
    private fun loadProjectOptions() {
        if (projectData != null) {
            showProjectDialog()
        } else {
            dataLoader.get(
                    OkNetUrl.getWinterSummerCampSearchUrl(),
                    StepObjectCallBackImpl(
                            projectTag, this, this, -1, false
                    )
            )
        }
    }

    /**
     * The picker is rebuilt on every open; only the option list is cached.
     */
    private fun loadAgeOptions() {
        if (QuickWorkUtils.isNotEmpty(ageList)) {
            showAgePicker()
        } else {
            dataLoader.get(
                    OkNetUrl.getWinterSummerCampSearchUrl(),
                    StepObjectCallBackImpl(
                            ageTag, this, this, -1, false
                    )
            )
        }
    }

    /**
     * Only stores the text; nothing is requested until submit or the next filter change.
     */
    override fun onTextChange(content: String) {
        keyword = content
    }

    override fun onSearchSubmit(content: String) {
        keyword = content
        loadData(firstPageTag)
    }

    /**
     * Tab indexes 0 to 3 map to province, jiGou, age and project. Any other index does nothing.
     */
    override fun onTabSelected(index: Int) {
        when(index) {
            0 -> {
                loadProvinceOptions()
            }

            1-> {
                loadJiGouOptions()
            }

            2 -> {
                loadAgeOptions()
            }

            3 -> {
                loadProjectOptions()
            }
        }
    }

    /**
     * Appends a one-item row tagged with the filter kind. FixLayoutHelper(0, 0) keeps it at the
     * top-left of the dialog list instead of scrolling with it. Each call adds a new adapter, and
     * showJiGouDialog calls it once per group.
     */
    private fun addTitleAdapter(
            cardView: RecyclerView,
            delegateAdapter: DelegateAdapter,
            tag: Int
    ) {
        val tList = listOf(
                CampTitleLineForAllBean(
                        tag
                )
        )
        val adapter = RecyclerViewAdapter(
                this,
                cardView,
                tList,
                filterParams
        )
        adapter.registerViewHolder(
                114,
                VHolderCampTitleLineForAll::class.java
        )
        adapter.layoutHelper = FixLayoutHelper(0, 0)
        delegateAdapter.addAdapter(adapter)
    }

    // dp 转 px
    private fun dpToPx(context: Context, value: Int): Int {
        // The result is truncated: 15 dp at density 2.75 is 41.25, which gives 41 px.
        return (value * context.resources.displayMetrics.density).toInt()
    }

    /**
     * The grid adapter is backed by provinceList itself, so the dialog shows the entries loaded
     * before its first build.
     */
    private fun showProvinceDialog() {
        if (provinceDialog == null) {
            provinceDialog = Dialog(this, R.style.ZyDialogWindowsNoTitle)
            val view = LayoutInflater.from(this).inflate(
                    SportEducationR.layout.layout_vlayout_dialog, null, false
            )
            view.findViewById<View>(
                    SportEducationR.id.vlayout_dialog_cancel
            )?.setOnClickListener { v: View? ->
                provinceDialog?.cancel()
            }
            val cardView = view.findViewById<RecyclerView>(
                    SportEducationR.id.vlayout_dialog_recycler_view
            )

            if (cardView != null) {
                val layoutManager = VirtualLayoutManager(this, RecyclerView.VERTICAL)
                val delegateAdapter = DelegateAdapter(layoutManager)
                cardView.adapter = delegateAdapter
                cardView.layoutManager = layoutManager

                //设置Title
                val tList = listOf(CampTitleLineBean("地区"))
                val titleAdapter: RecyclerViewAdapter<CampTitleLineBean?> = RecyclerViewAdapter(
                        this,
                        cardView,
                        tList,
                        filterParams
                )
                titleAdapter.registerViewHolder(
                        113,
                        VHolderCampTitleLine::class.java
                )
                val stickyLayoutHelper = StickyLayoutHelper()
                stickyLayoutHelper.setStickyStart(true)
                titleAdapter.layoutHelper = stickyLayoutHelper

                delegateAdapter.addAdapter(titleAdapter)

                //设置省份
                val adapter: RecyclerViewAdapter<AbsEntity?> = RecyclerViewAdapter(
                        this,
                        cardView,
                        provinceList,
                        filterParams
                )
                adapter.registerViewHolder(
                        105,
                        VHolderCampProvince::class.java
                )
                // Three columns. autoExpand false keeps a short last row from stretching its
                // cells, and the 60 dp bottom padding leaves space under the grid.
                val layoutHelper = GridLayoutHelper(3)
                layoutHelper.setGap(dpToPx(this, 15))
                layoutHelper.setPaddingBottom(dpToPx(this, 60))
                layoutHelper.setAutoExpand(false)
                layoutHelper.setPaddingTop(dpToPx(this, 9))
                layoutHelper.setPaddingLeft(dpToPx(this, 15))
                layoutHelper.setPaddingRight(dpToPx(this, 15))
                adapter.layoutHelper = layoutHelper
                delegateAdapter.addAdapter(adapter)

                //全部地区
                addTitleAdapter(cardView, delegateAdapter, provinceTag)
            }
            provinceDialog!!.setContentView(view)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(this, provinceDialog)
    }

    private fun showJiGouDialog() {
        if (jiGouDialog == null) {
            jiGouDialog = Dialog(this, R.style.ZyDialogWindowsNoTitle)
            val view = LayoutInflater.from(this).inflate(
                    SportEducationR.layout.layout_vlayout_dialog, null, false
            )
            view.findViewById<View>(
                    SportEducationR.id.vlayout_dialog_cancel
            )?.setOnClickListener { v: View? ->
                jiGouDialog?.cancel()
            }
            val cardView = view.findViewById<RecyclerView>(
                    SportEducationR.id.vlayout_dialog_recycler_view
            )

            if (cardView != null) {
                val layoutManager = VirtualLayoutManager(this, RecyclerView.VERTICAL)
                val delegateAdapter = DelegateAdapter(layoutManager)
                cardView.adapter = delegateAdapter
                cardView.layoutManager = layoutManager

                // Each group gets its own sticky title adapter and grid adapter, so the pinned
                // header switches as groups scroll past. Entries of other types are skipped, but
                // they still count toward the indexes.
                for ((index, bean) in jiGouList.withIndex()) {
                    if (bean !is CampJiGouAndAgeBean.Data.ZhuguanJigouData) {
                        continue
                    }

                    //设置Title
                    val tList = listOf(CampTitleLineBean(bean.dict_name ?: ""))
                    val titleAdapter: RecyclerViewAdapter<CampTitleLineBean?> = RecyclerViewAdapter(
                            this,
                            cardView,
                            tList,
                            filterParams
                    )
                    titleAdapter.registerViewHolder(
                            113,
                            VHolderCampTitleLine::class.java
                    )

                    val stickyLayoutHelper = StickyLayoutHelper()
                    stickyLayoutHelper.setStickyStart(true)
                    cardView.setBackgroundColor(ContextCompat.getColor(this, SportEducationR.color.color_f0f0f0))
                    titleAdapter.layoutHelper = stickyLayoutHelper

                    delegateAdapter.addAdapter(titleAdapter)

                    //设置机构
                    val jiGouList: MutableList<AbsEntity?> = QuickWorkUtils.copyListLimit(
                            bean.data_list,
                            ArrayList(),
                            true,
                            6
                    )
                    // For example, a group of 9 sets its flag to 1 and adds a seventh "more" cell
                    // holding the flag key, the full data_list and this shown list. A group of 6
                    // sets the flag to 0 and adds no cell.
                    val needShow = QuickWorkUtils.sizeOrZero(bean.data_list) > 6
                    val isExpandKey = "KEY_" + bean.dict_name + "_MORE"
                    if (needShow) {
                        filterParams[isExpandKey] = 1
                        jiGouList.add(CampMoreJiGouBean(isExpandKey, bean.data_list, jiGouList))
                    } else {
                        filterParams[isExpandKey] = 0
                    }
                    val adapter: RecyclerViewAdapter<AbsEntity?> = RecyclerViewAdapter(
                            this,
                            cardView,
                            jiGouList,
                            filterParams
                    )
                    adapter.registerViewHolder(
                            112,
                            VHolderCampJiGou::class.java
                    )
                    adapter.registerViewHolder(
                            115,
                            VHolderMore::class.java
                    )

                    val layoutHelper = GridLayoutHelper(2)
                    layoutHelper.setGap(dpToPx(this, 15))
                    layoutHelper.setAutoExpand(false)
                    layoutHelper.setPaddingTop(dpToPx(this, 9))
                    layoutHelper.setPaddingLeft(dpToPx(this, 15))
                    layoutHelper.setPaddingRight(dpToPx(this, 15))
                    // Only the last group in the field list gets the 60 dp bottom padding, which
                    // leaves room under the final grid.
                    if (index == this.jiGouList.lastIndex) {
                        layoutHelper.setPaddingBottom(dpToPx(this, 60))
                    }
                    // 展开时“更多”项占满整行
                    layoutHelper.setSpanSizeLookup(object : GridLayoutHelper.SpanSizeLookup() {
                        // position counts across the whole delegate, so subtracting startPosition
                        // gives the index within this group. Index 6 is the "more" cell, which
                        // spans both columns only while the group's flag is 1.
                        override fun getSpanSize(position: Int): Int {
                            if (needShow && position - startPosition == 6 && QuickWorkUtils.getIntOr(
                                            isExpandKey,
                                            filterParams,
                                            0
                                    ) == 1
                            ) {
                                return layoutHelper.spanCount
                            }
                            return 1
                        }
                    })

                    adapter.layoutHelper = layoutHelper
                    delegateAdapter.addAdapter(adapter)

                    //全部机构
                    addTitleAdapter(cardView, delegateAdapter, jiGouTag)
                }
            }
            jiGouDialog!!.setContentView(view)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(this, jiGouDialog)
    }

    private fun showProjectDialog() {
        // Checked on every open: missing or empty project options show a toast and build nothing.
        if (projectData == null || ListUtils.isListEmpty(projectData?.data_list)) {
            toast(R.string.common_ept_content)
            return
        }
        if (projectDialog == null) {
            projectDialog = Dialog(this, R.style.ZyDialogWindowsNoTitle)
            val view = LayoutInflater.from(this).inflate(
                    SportEducationR.layout.layout_vlayout_dialog, null, false
            )
            view.findViewById<View>(
                    SportEducationR.id.vlayout_dialog_cancel
            )?.setOnClickListener { v: View? ->
                projectDialog?.cancel()
            }
            val cardView = view.findViewById<RecyclerView>(
                    SportEducationR.id.vlayout_dialog_recycler_view
            )

            if (cardView != null) {
                val layoutManager = VirtualLayoutManager(this, RecyclerView.VERTICAL)
                val delegateAdapter = DelegateAdapter(layoutManager)
                cardView.adapter = delegateAdapter
                cardView.layoutManager = layoutManager

                //设置Title
                val tList = listOf(CampTitleLineBean(projectData?.dict_name ?: ""))
                val titleAdapter: RecyclerViewAdapter<CampTitleLineBean?> = RecyclerViewAdapter(
                        this,
                        cardView,
                        tList,
                        filterParams
                )
                titleAdapter.registerViewHolder(
                        113,
                        VHolderCampTitleLine::class.java
                )

                val stickyLayoutHelper = StickyLayoutHelper()
                stickyLayoutHelper.setStickyStart(true)
                titleAdapter.layoutHelper = stickyLayoutHelper

                delegateAdapter.addAdapter(titleAdapter)

                // Backed directly by projectData's data_list as it was at the first build.
                val adapter: RecyclerViewAdapter<AbsEntity?> = RecyclerViewAdapter(
                        this,
                        cardView,
                        projectData?.data_list!!,
                        filterParams
                )
                adapter.registerViewHolder(
                        117,
                        VHolderProjectItem::class.java
                )

                // The same three-column grid settings as the province dialog.
                val layoutHelper = GridLayoutHelper(3)
                layoutHelper.setGap(dpToPx(this, 15))
                layoutHelper.setPaddingBottom(dpToPx(this, 60))
                layoutHelper.setAutoExpand(false)
                layoutHelper.setPaddingTop(dpToPx(this, 9))
                layoutHelper.setPaddingLeft(dpToPx(this, 15))
                layoutHelper.setPaddingRight(dpToPx(this, 15))

                adapter.layoutHelper = layoutHelper
                delegateAdapter.addAdapter(adapter)

                //全部项目
                addTitleAdapter(cardView, delegateAdapter, projectTag)
            }
            projectDialog!!.setContentView(view)
        }
        ActivityDialogLifecycleImpl.getInstance().showDialog(this, projectDialog)
    }

    /**
     * Writes the chosen name, or the default text when the name key is absent, into the single
     * filter-bar bean and redraws the bar. Clearing a filter removes its name key, which is what
     * brings the default back.
     */
    private fun setJiGouText() {
        middleSearchList[0]!!.strJiGou = QuickWorkUtils.getStringOr(
                jiGouNameKey,
                filterParams,
                getString(SportEducationR.string.text_camp_jigou_default)
        )
        middleSearchAdapter.notifyDataSetChanged()
    }

    private fun setProjectText() {
        middleSearchList[0]!!.strJiGou  = QuickWorkUtils.getStringOr(
                projectNameKey,
                filterParams,
                getString(SportEducationR.string.text_camp_jigou_default)
        )
        middleSearchAdapter.notifyDataSetChanged()
    }

    private fun setAddressText() {
        middleSearchList[0]!!.strAddress = QuickWorkUtils.getStringOr(
                provinceNameKey,
                filterParams,
                getString(SportEducationR.string.text_camp_provence_default)
        )
        middleSearchAdapter.notifyDataSetChanged()
    }

    /**
     * The age option text is both the label shown and the value sent, since loadData reads the
     * same ageKey.
     */
    private fun setAgeText() {
        middleSearchList[0]!!.strAge = QuickWorkUtils.getStringOr(
                ageKey,
                filterParams,
                getString(SportEducationR.string.text_camp_age_default)
        )
        middleSearchAdapter.notifyDataSetChanged()
    }

    private fun showAgePicker() {
        // Built from ageList as it is now, so options refreshed by a later jiGou or project
        // request show up on the next open.
        val picker = OptionPicker(this, ageList)
        picker.setOnOptionPickListener(object: OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String?) {
                // A picked age replaces any earlier one and restarts paging from page one.
                filterParams[ageKey] = item ?: ""
                setAgeText()
                loadData(firstPageTag)
            }

        })
        picker.setTitleText("年龄")
        picker.show()
        // Relabeled and rewired after show(). Its click dismisses the picker, removes ageKey so
        // the default label comes back, and reloads page one.
        picker.setCancelText("重置")
        picker.getCancelButton().setOnClickListener {
            picker.dismiss()
            filterParams.remove(ageKey)
            setAgeText()
            loadData(firstPageTag)
        }
    }

    /**
     * Delivered on the main thread. A null province means all regions: the id is stored as empty
     * text and the name key is removed, so the label falls back to its default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampProvinceChange(event: EventBusCampProvinceChange) {
        if (event.province == null) {
            filterParams[provinceIdKey] = ""
            filterParams.remove(provinceNameKey)
        } else {
            filterParams[provinceIdKey] = event.province?.id ?: ""
            filterParams[provinceNameKey] = event.province?.name ?: ""
        }
        setAddressText()
        if (provinceDialog != null) {
            // Hides the reused dialog before the reload; it stays built for the next open.
            provinceDialog!!.cancel()
        }
        loadData(firstPageTag)
    }


    /**
     * Same flow as the province handler, using jigou_id as the id and jigou_name as the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampJiGouChange(event: EventBusCampJiGouChange) {
        if (event.jigou == null) {
            filterParams[jiGouIdKey] = ""
            filterParams.remove(jiGouNameKey)
        } else {
            filterParams[jiGouIdKey] = event.jigou?.jigou_id ?: ""
            filterParams[jiGouNameKey] = event.jigou?.jigou_name ?: ""
        }
        setJiGouText()
        if (jiGouDialog != null) {
            jiGouDialog!!.cancel()
        }
        loadData(firstPageTag)
    }

    /**
     * Same flow; the project's item_number is the id sent with the search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCampProjectChange(event: EventBusCampProjectChange) {
        if (event.project == null) {
            filterParams[projectIdKey] = ""
            filterParams.remove(projectNameKey)
        } else {
            filterParams[projectIdKey] = event.project?.item_number ?: ""
            filterParams[projectNameKey] = event.project?.item_name ?: ""
        }
        setProjectText()
        if (projectDialog != null) {
            projectDialog!!.cancel()
        }
        loadData(firstPageTag)
    }

    override fun onResume() {
        super.onResume()
        // Paired with MobclickAgent.onPause below to track the screen's sessions.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
    
    /**
     * Initialized with the instance, so it is ready before initViews first calls
     * findViewByIdCached.
     */
    private val extensions = AndroidExtensionsImpl()
    
    /**
     * Required by AndroidExtensions. Every view lookup in this class goes through this delegate.
     */
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, resId: Int, viewClass: Class<T>): T? {
        return extensions.findViewByIdCached(owner, resId, viewClass)
    }


}
