/*
 * Shows a paged, filterable list of coaches with a rotating banner above it, and keeps two copies
 * of the filter bar in step. initViews builds the scroll gradient, banner, refresh layout and
 * list, then requests page 1. Every filter change, search, retry or pull-to-refresh calls
 * requestCoachList(true), and load-more calls it with false. The presenter answers through
 * showCoachList, which rebuilds the filter options, the banner and, on page 1, the list, and
 * advances pageNum. titleViewColor swaps between the in-page bar llSearchWhere and the pinned bar
 * llSearchWhereTop as the scroll-driven alpha crosses 250, copying the filter state into whichever
 * bar is shown.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import android.content.Context
import android.content.Intent
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.ObservableScrollView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListTopRefreshItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListBigItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListItemBean
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunBigItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunItemHolder
import com.lornenex.sporteducation.utils.ShareUtils
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tmall.ultraviewpager.UltraViewPager
import com.umeng.analytics.MobclickAgent
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * Starts the screen with no extras; the screen reads uid from SPUtils itself in initViews.
 */
fun Context.startBusinessCoachListActivity() {
    val intent = Intent(this, BusinessCoachListActivity::class.java)
    startActivity(intent)
}

/**
 * Acts as its own TextWatcher and editor-action listener for the keyword fields in both filter
 * bars.
 */
class BusinessCoachListActivity : RootActivity<BusinessCoachListView, BusinessCoachListPresenter>(),
    TextWatcher, TextView.OnEditorActionListener, BusinessCoachListView,
    GradientScrollImp.GradientScrollViewItf, AndroidExtensions {
    /**
     * Receives this activity as its GradientScrollViewItf; that interface's titleViewColor decides
     * which filter bar is shown.
     */
    private lateinit var mGradientScrollImp: GradientScrollImp
    /**
     * Adapter over coachItems; showCoachList changes that list in place and then notifies this
     * adapter, so the list instance must never be replaced.
     */
    private lateinit var mCoachPeiXunAdapter: RecyclerViewAdapter<CoachPeiXunListItemBean>

    private var isLoadMore = false

    /**
     * Each window is created on first tap and shared by both filter bars. Its callback is set
     * again on every open, so a choice updates the bar that opened it.
     */
    private var sportWindow: SelectListWindow? = null
    private var trainTypeWindow: SelectListWindow? = null

    private var pagerAdapter: CourseFragmentPagerAdapter? = null
    /**
     * Passed to the adapter as its extra map; nothing is put into it here.
     */
    private val extraParams: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Backing list of the banner adapter; showCoachList refills it in place and never leaves it
     * empty.
     */
    private val topRefreshItems: ArrayList<CoachListTopRefreshItemBean> = ArrayList()
    private val coachItems: MutableList<CoachPeiXunListItemBean> = ArrayList()
    private var shareBean: ShareBean? = null

    /**
     * Current request filters: keyword comes from the search text, trainTypeValue is the chosen
     * option's value and sportType is the chosen sport's display name. An empty value means no
     * filter.
     */
    private var keyword = ""
    private var trainTypeValue = ""
    private var sportType = ""

    /**
     * Label of the chosen train type, kept so titleViewColor can copy it to the other bar.
     */
    private var trainTypeName = ""
    private var userId = ""
    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a response with
     * at least one coach, so an empty page repeats the same number on the next load-more.
     */
    private var pageNum = 1
    private val pageSize = 10

    /**
     * Rebuilt from search_list on every response. trainTypeOptions holds dict_value as each
     * entry's value, while sportOptions holds only names with an empty value.
     */
    private val trainTypeOptions = mutableListOf<SelectListDataEntity>()
    private val sportOptions = mutableListOf<SelectListDataEntity>()

    /**
     * Wires one filter bar whose children are, by position, the train-type button, the sport
     * button and the keyword EditText; it is called once for each of the two bars.
     */
    private fun initSearchWhereView(llSearchWhere: LinearLayout) {
        llSearchWhere.getChildAt(0).setOnClickListener {
            if (trainTypeWindow == null){
                trainTypeWindow = SelectListWindow(this, 1, 1)
            }
            trainTypeWindow?.setSelectedData(trainTypeOptions)
            trainTypeWindow?.showPopupWindow(llSearchWhere)
            trainTypeWindow?.setTitle("培训类型")
            trainTypeWindow?.setCallBack(object : SelectListWindow.CallBack {
                @SuppressLint("SetTextI18n")
                override fun onSelected(text: String, index: Int) {
                    trainTypeWindow?.setValue(text)
                    // Choosing the entry equal to the window title clears the filter. Otherwise
                    // the value is looked up by index in trainTypeOptions, so the index must match
                    // that list's current order.
                    trainTypeValue = if (TextUtils.equals(text, "培训类型")){
                        ""
                    }else{
                        trainTypeOptions[index].value
                    }
                    trainTypeName = text
                    val btn = llSearchWhere.getChildAt(0) as StateButton
                    val nowSelectType = btn.text.toString().trim()
                    // Reloads only when the choice differs from the button's current text, and
                    // this check runs before the button text is updated.
                    if (!TextUtils.equals(nowSelectType, text)){
                        isLoadMore = false
                        requestCoachList(true)
                    }
                    // Names over four characters show their first three plus "...": "ABCDEF"
                    // becomes "ABC...", while a four-character name stays whole.
                    if (!TextUtils.isEmpty(text) && text.length > 4){
                        (llSearchWhere.getChildAt(0) as StateButton).text = text.substring(0, 3) + "..."
                    }else{
                        (llSearchWhere.getChildAt(0) as StateButton).text = text
                    }
                }
            })
        }

        llSearchWhere.getChildAt(1).setOnClickListener {
            if (sportWindow == null){
                sportWindow = SelectListWindow(this, 3, 0)
            }
            sportWindow?.setSelectedData(sportOptions)
            sportWindow?.showPopupWindow(llSearchWhere)
            sportWindow?.setTitle("运动项目")
            sportWindow?.setCallBack(object : SelectListWindow.CallBack {
                @SuppressLint("SetTextI18n")
                override fun onSelected(text: String, index: Int) {
                    sportWindow?.setValue(text)
                    // Unlike the train type, the sport filter sends the chosen name itself,
                    // because sportOptions carry no value.
                    sportType = if(TextUtils.equals(text, "运动项目")) "" else text
                    val btn = llSearchWhere.getChildAt(1) as StateButton
                    val nowSelectType = btn.text.toString().trim()
                    if (!TextUtils.equals(nowSelectType, text)){
                        isLoadMore = false
                        requestCoachList(true)
                    }
                    if (!TextUtils.isEmpty(text) && text.length > 4){
                        (llSearchWhere.getChildAt(1) as StateButton).text = text.substring(0, 3) + "..."
                    }else{
                        (llSearchWhere.getChildAt(1) as StateButton).text = text
                    }
                }
            })
        }

        // Both bars' EditTexts share this activity as listener, so typing in either one updates
        // keyword.
        val editText = llSearchWhere.getChildAt(2) as EditText
        editText.setOnEditorActionListener(this)
        editText.addTextChangedListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        LogUtils.error("titleViewColor", "----$alpha")
        if (alpha >= 250) {
            findViewById<LinearLayout>(R.id.llSearchWhere).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSearchWhereTop).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(trainTypeName) && trainTypeName.length > 4){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(0) as StateButton).text =
                    trainTypeName.substring(0, 3) + "..."
            }else if (!TextUtils.isEmpty(trainTypeName)){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(0) as StateButton).text =
                    trainTypeName
            }
            // The sport text is set in every case and falls back to the window title text when no
            // sport is chosen, whereas the train-type button keeps its old text when trainTypeName
            // is empty.
            if (!TextUtils.isEmpty(sportType) && sportType.length > 4){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(1) as StateButton).text =
                    sportType.substring(0, 3) + "..."
            }else if (!TextUtils.isEmpty(sportType)){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(1) as StateButton).text =
                    sportType
            }else if (TextUtils.isEmpty(sportType)){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(1) as StateButton).text =
                    "运动项目"
            }
            // The keyword is copied into the newly shown bar whenever it differs from the bar's text.
            if (!TextUtils.equals((findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(2) as EditText).text, keyword)){
                (findViewById<LinearLayout>(R.id.llSearchWhereTop).getChildAt(2) as EditText).setText(keyword)
            }
        } else {
            findViewById<LinearLayout>(R.id.llSearchWhere).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSearchWhereTop).visibility = View.GONE
            if (!TextUtils.isEmpty(trainTypeName) && trainTypeName.length > 4){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(0) as StateButton).text =
                    trainTypeName.substring(0, 3) + "..."
            }else if (!TextUtils.isEmpty(trainTypeName)){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(0) as StateButton).text =
                    trainTypeName
            }

            if (!TextUtils.isEmpty(sportType) && sportType.length > 4){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(1) as StateButton).text =
                    sportType.substring(0, 3) + "..."
            }else if (!TextUtils.isEmpty(sportType)){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(1) as StateButton).text =
                    sportType
            }else if (TextUtils.isEmpty(sportType)){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(1) as StateButton).text =
                    "运动项目"
            }

            if (!TextUtils.equals((findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(2) as EditText).text, keyword)){
                (findViewById<LinearLayout>(R.id.llSearchWhere).getChildAt(2) as EditText).setText(keyword)
            }
        }
    }

    /**
     * Sets up the banner over topRefreshItems with a built-in indicator; the dp sizes for radius,
     * indicator padding and bottom margin are converted to pixels for the current display.
     */
    private fun initTopBanner() {
        val vp_top_rotation_map = findViewById<UltraViewPager>(R.id.vp_top_rotation_map)
        vp_top_rotation_map.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        pagerAdapter = CourseFragmentPagerAdapter(topRefreshItems)
        vp_top_rotation_map.setAdapter(pagerAdapter)
        //内置指示器
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f, vp_top_rotation_map.resources.displayMetrics
        ).toInt()
        val normalWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f, vp_top_rotation_map.resources.displayMetrics
        ).toInt()
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            18f, vp_top_rotation_map.resources.displayMetrics
        ).toInt()
        vp_top_rotation_map.initIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(ContextCompat.getColor(vp_top_rotation_map.context, R.color.blue))
            .setNormalColor(Color.WHITE).setRadius(radius).setIndicatorPadding(normalWidth).setMargin(0, 0, 0, margin)
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .build()
        // Looping is turned on here, but showCoachList resets it to depend on the number of banner
        // items.
        vp_top_rotation_map.setInfiniteLoop(true)
        vp_top_rotation_map.setAutoScroll(5000)
        // 设置宽高比
        vp_top_rotation_map.setRatio(3.75f)
    }

    /**
     * Sends the current filters with pageNum. A refresh resets the page first, which also makes
     * the presenter drop any request still in flight.
     */
    private fun requestCoachList(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        }
        presenter.getBusinessCoachListData(
            keyword,
            trainTypeValue,
            sportType,
            userId,
            pageNum,
            pageSize
        )
    }

    /**
     * The adapter reads coachItems and extraParams directly; initViews calls this before
     * requestCoachList, so both exist before any response arrives.
     */
    private fun initRecyclerView() {
        val rv_coach_lsit = findViewById<RecyclerView>(R.id.rv_coach_lsit)
        mCoachPeiXunAdapter =
            RecyclerViewAdapter(this, rv_coach_lsit, coachItems, extraParams)
        mCoachPeiXunAdapter.registerViewHolder(
            309,
            CoachListPeiXunItemHolder::class.java
        )
        mCoachPeiXunAdapter.registerViewHolder(
            310,
            CoachListPeiXunBigItemHolder::class.java
        )
        rv_coach_lsit.adapter = mCoachPeiXunAdapter
        rv_coach_lsit.isNestedScrollingEnabled = false
        rv_coach_lsit.layoutManager = LinearLayoutManager(rv_coach_lsit.context)
    }

    /**
     * Pull-down reloads from page 1; load-more asks for the current pageNum, which showCoachList
     * has already advanced past the last page received.
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            isLoadMore = false
            requestCoachList(true)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.setOnLoadmoreListener { refreshLayout: RefreshLayout? ->
            isLoadMore = true
            requestCoachList(false)
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        // Sharing stays unavailable until a response has set shareBean; before that, or when
        // share_data is null, a toast is shown instead.
        enableRightImg(R.mipmap.icon_title_share_black) { view: View ->
            if (shareBean == null) {
                toast(R.string.common_ept_content)
                return@enableRightImg
            }
            ShareUtils.showShareDialog(view.context, shareBean)
        }
        val throwLayout =
            findViewById<ThrowLayout>(R.id.throw_layout)
        // The ThrowLayout retry reloads from page 1.
        throwLayout.setRetryListener { requestCoachList(true) }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_business_coach_list
    }

    override fun initTitleView() {}
    /**
     * Order matters here: the list and banner adapters are created before the first request, and
     * userId is read before requestCoachList uses it.
     */
    override fun initViews() {
        MobclickAgent.onEvent(
            activity,
            "Coach_signup_list")
        mGradientScrollImp = GradientScrollImp(this)
        mGradientScrollImp.setScrollView(findViewById<ObservableScrollView>(R.id.observableScrollView))
        mGradientScrollImp.initScrollListener()
        // 0.26666668 is 1/3.75, matching the banner ratio; on a 1080-pixel-wide screen the
        // gradient height is 288 pixels.
        mGradientScrollImp.setGradientHeight(
            (DisplayUtil.getScreenWidth(this) * 0.26666668f).toInt()
        )
        userId = SPUtils.getString2("uid", "")
        initTitle()
        initTopBanner()
        initRefresh()
        initRecyclerView()
        isLoadMore = false
        requestCoachList(true)
        // Both bars get the same wiring, so the same filter state drives whichever bar is visible.
        initSearchWhereView(findViewById(R.id.llSearchWhere))
        initSearchWhereView(findViewById(R.id.llSearchWhereTop))
    }

    override fun createPresenter() {
        presenter = BusinessCoachListPresenter()
    }

    /**
     * Only the keyboard's search action triggers a reload; keyword is already current from
     * onTextChanged.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v != null) {
                hideKeyboard(v)
            }
            isLoadMore = false
            requestCoachList(true)
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Records every edit, so the keyword is sent with any later request, including filter changes
     * and load-more, not only after search is pressed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        keyword = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Applies one response. Filter options, title, share data and banner are replaced every time,
     * while coach rows are replaced on page 1 and appended otherwise.
     */
    override fun showCoachList(bean: BusinessCoachListBean) {
        sportOptions.clear()
        trainTypeOptions.clear()
        bean.search_list?.let {
            val pxType = it.px_type
            val ydItemType = it.yd_item_type
            if (ydItemType != null){
                for (data in ydItemType){
                    sportOptions.add(SelectListDataEntity(false, data.project_name ?: "", ""))
                }
            }
            if (pxType != null) {
                for (data in pxType){
                    trainTypeOptions.add(SelectListDataEntity(false, data.dict_name ?: "", data.dict_value ?: ""))
                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishLoadmore()
        setTitle(bean.title ?: "")
        shareBean = bean.share_data
        topRefreshItems.clear()
        // An empty or missing banner list still gives one blank CoachListTopRefreshItemBean, so
        // the pager always has a page; looping is on only with two or more items.
        if (ListUtils.isListEmpty(bean.business_top_refresh)) {
            topRefreshItems.add(CoachListTopRefreshItemBean())
        } else {
            topRefreshItems.addAll(bean.business_top_refresh!!)
        }
        val vp_top_rotation_map = findViewById<UltraViewPager>(R.id.vp_top_rotation_map)
        vp_top_rotation_map.setInfiniteLoop(topRefreshItems.size > 1)
        vp_top_rotation_map.refresh()
        var showCoachList = false
        // On page 1 the old rows are dropped even if the response has none, and the adapter is
        // then notified so the list empties.
        if (pageNum == 1 && !coachItems.isEmpty()) {
            coachItems.clear()
            showCoachList = true
        }
        bean.business_list?.let {
            if (!ListUtils.isListEmpty(it)) {
                val size = it.size
                for (i in 0 until size) {
                    val itemBean = it[i]
                    // Rows with a non-empty activity_big_logo are converted with
                    // createFromItemBean; a null logo counts as empty.
                    val activityBigLogo = itemBean.activity_big_logo ?: ""
                    if (TextUtils.isEmpty(activityBigLogo)) {
                        coachItems.add(itemBean)
                    } else {
                        val peiXunListBigItemBean =
                            CoachPeiXunListBigItemBean.createFromItemBean(itemBean)
                        coachItems.add(peiXunListBigItemBean)
                    }
                }
                showCoachList = true
                // pageNum advances only for a non-empty page, so it is 2 after the first page and
                // stays the same when a page comes back empty.
                pageNum++
            }
        }
        // Given the total row count, not this page's count.
        ThrowLayoutUtils.showLayout(
            findViewById<ThrowLayout>(R.id.throw_layout),
            findViewById<RecyclerView>(R.id.rv_coach_lsit),
            coachItems.size
        )
        // When nothing was cleared or added, the adapter is not notified.
        if (showCoachList) {
            mCoachPeiXunAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stops both the refresh and load-more spinners so the layout can be pulled again, and leaves
     * the current rows in place.
     */
    override fun showErrorMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishLoadmore()
        toast(message)
    }
    /**
     * Lookups are delegated to androidExtensions, declared below.
     */
    override fun <T : View?> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }

    private val androidExtensions = AndroidExtensionsImpl()
}
