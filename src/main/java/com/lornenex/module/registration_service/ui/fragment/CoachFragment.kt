/*
 * Shows a pageable coach sign-up list with a top banner, two filter pickers and a keyword box,
 * loading data through BusinessCoachListPresenter and receiving results in showCoachList or
 * showErrorMessage. Every load, whether from search, pull-to-refresh, load-more, a filter change
 * or retry, goes through loadData, which sends the stored keyword, filter values, uid and page.
 * The keyword and filter fields are shared by two copies of the search bar: one in the scroll
 * content and one pinned at the top. titleViewColor shows one bar or the other and copies the
 * stored values into it. Views are set up only on first visibility, and the first load starts only
 * after the list adapter exists.
 */
package com.lornenex.module.registration_service.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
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
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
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
import com.lornenex.sporteducation.coach_space.business_coach_list.BusinessCoachListBean
import com.lornenex.sporteducation.coach_space.business_coach_list.BusinessCoachListPresenter
import com.lornenex.sporteducation.coach_space.business_coach_list.BusinessCoachListView
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListTopRefreshItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListBigItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListItemBean
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunBigItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunItemHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tmall.ultraviewpager.UltraViewPager
import com.umeng.analytics.MobclickAgent
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.zy.libs.recycler_view.RecyclerViewAdapter

class CoachFragment :
    BaseLazyFragment<BusinessCoachListView,
            BusinessCoachListPresenter>(),
    TextWatcher,
    TextView.OnEditorActionListener,
    BusinessCoachListView,
    GradientScrollImp.GradientScrollViewItf {

    /**
     * The only shown factory; it attaches an empty arguments Bundle.
     */
    companion object {
        fun newInstance() = CoachFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Set to true only in onLoadMore and to false before every other load.
     */
    private var isLoadingMore = false
    /**
     * Each picker window is created on its first click and reused afterwards, shared by both
     * search bars.
     */
    private var sportWindow: SelectListWindow? = null
    private var trainTypeWindow: SelectListWindow? = null

    /**
     * Assigned in initView, so it is not ready until the fragment has first become visible.
     */
    private lateinit var _gradientScroll: GradientScrollImp

    private var _shareBean: ShareBean? = null

    private lateinit var _pagerAdapter: CourseFragmentPagerAdapter

    private lateinit var _coachAdapter: RecyclerViewAdapter<CoachPeiXunListItemBean>

    /**
     * These hold the search state for both bars; loadData sends the keyword, train-type value and
     * project name.
     */
    private var _keyword = ""
    private var _trainTypeValue = ""
    private var _projectName = ""
    private var _trainTypeName = ""
    private val extraParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * After any response this is never empty: a single default bean is added when the server sends
     * no banner items.
     */
    private val topRefreshItems = ArrayList<CoachListTopRefreshItemBean>()
    private val _coachItems = mutableListOf<CoachPeiXunListItemBean>()

    private var uid = ""
    /**
     * The next page to request; a refresh resets it to 1 and showCoachList raises it only when a
     * page has items.
     */
    private var _page = 1
    private val _pageSize = 10

    /**
     * Rebuilt from search_list on every response and passed to the picker windows as their
     * choices.
     */
    private val _trainTypes = mutableListOf<SelectListDataEntity>()
    private val _items = mutableListOf<SelectListDataEntity>()


    /**
     * Views are built once, on first visibility rather than in onCreateView.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        MobclickAgent.onEvent(activity, "Coach_signup_list")
    }

    override fun initTitleView() {
    }

    override fun createPresenter() {
        presenter = BusinessCoachListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_business_coach_list
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Runs on every keystroke in either bar's EditText, so the last edited box wins; nothing
        // loads until the search action is pressed.
        _keyword = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the keyboard search action is consumed; returning false lets other actions fall
        // through to default handling.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                v?.let { hideKeyboard(v) }
                isLoadingMore = false
                loadData(true)
                return true
            }
            else -> return false
        }
    }

    /**
     * Builds the banner from topRefreshItems.
     */
    private fun initTopBanner() {
        if (topRefreshItems.isNotEmpty()) {
            val vpTopRotationMap = findViewById<UltraViewPager>(R.id.vp_top_rotation_map) ?: return
            vpTopRotationMap.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)

            // A new adapter is created on every call, so each response replaces the banner pages.
            _pagerAdapter = CourseFragmentPagerAdapter(topRefreshItems as List<AdBean>)
            vpTopRotationMap.setAdapter(_pagerAdapter)

            // These dp values become px for the indicator radius, padding and bottom margin; at
            // density 3.0 they give 6, 9 and 54 px.
            val indicatorWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    vpTopRotationMap.resources.displayMetrics
                ).toInt()
            val indicatorHeight =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    vpTopRotationMap.resources.displayMetrics
                ).toInt()
            val indicatorMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f,
                    vpTopRotationMap.resources.displayMetrics
                ).toInt()
            // With one item both indicator colors are transparent, so a single page shows no dots.
            vpTopRotationMap.initIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(
                    ContextCompat.getColor(
                        vpTopRotationMap.context,
                        if (topRefreshItems.size > 1) R.color.blue else R.color.transparent
                    )
                )
                .setNormalColor(
                    ContextCompat.getColor(
                        vpTopRotationMap.context,
                        if (topRefreshItems.size > 1) R.color.white else R.color.transparent
                    )
                )
                .setRadius(indicatorWidth)
                .setIndicatorPadding(indicatorHeight)
                .setMargin(0, 0, 0, indicatorMargin)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .build()

            // 设置是不是无限轮播
            vpTopRotationMap.setInfiniteLoop(true)
            // 设置自动轮播
            vpTopRotationMap.setAutoScroll(5000)
            // 设置轮播的比例
            vpTopRotationMap.setRatio(3.75f)
        } else {
            findViewById<UltraViewPager>(R.id.vp_top_rotation_map)?.setVisibility(View.GONE)
        }
    }

    /**
     * Order matters: the refresh layout and the adapter must exist before loadData, because
     * showCoachList finishes the refresh and calls _coachAdapter.
     */
    private fun initView() {
        _gradientScroll = GradientScrollImp(this)
        _gradientScroll.setScrollView(findViewById<ObservableScrollView>(R.id.observableScrollView))
        _gradientScroll.initScrollListener()
        // The fade height is a fraction of the screen width; on a 1080 px wide screen it is (1080
        // * 0.26666668).toInt() = 288 px.
        _gradientScroll.setGradientHeight((DisplayUtil.getScreenWidth(activity) * 0.26666668f).toInt())

        // Read once per initView; later changes to the stored uid are not seen until the view is
        // rebuilt.
        uid = SPUtils.getString2("uid", "");

        initThrowLayout()

        initRefreshLayout()

        initRecyclerView()

        isLoadingMore = false
        loadData(true)

        // Both bars get the same listeners, so a picker opened from either bar writes into the
        // shared fields.
        initSearchWhereView(findViewById<LinearLayout>(R.id.llSearchWhere)!!)

        initSearchWhereView(findViewById<LinearLayout>(R.id.llSearchWhereTop)!!)
    }

    /**
     * Relies on child order in the layout: index 0 opens the train-type picker, index 1 the sport
     * picker, and index 2 must be an EditText.
     */
    private fun initSearchWhereView(llSearchWhere: LinearLayout) {
        llSearchWhere.apply {
            getChildAt(0).setOnClickListener { view ->
                onTrainTypeClick(llSearchWhere, view)
            }

            getChildAt(1).setOnClickListener { view ->
                onSportClick(llSearchWhere, view)
            }

            (getChildAt(2) as EditText)?.let {
                it.setOnEditorActionListener(this@CoachFragment)
                it.addTextChangedListener(this@CoachFragment)
            }
        }
    }

    /**
     * The adapter is given _coachItems and extraParams by reference, so showCoachList changes the
     * list in place and then notifies.
     */
    private fun initRecyclerView() {
        _coachAdapter =
            RecyclerViewAdapter(
                this,
                findViewById<RecyclerView>(R.id.rv_coach_lsit),
                _coachItems,
                extraParams
            )
        // Two holder classes are registered under separate keys so the adapter can build either
        // kind of row.
        _coachAdapter.registerViewHolder(
            309,
            CoachListPeiXunItemHolder::class.java
        )
        _coachAdapter.registerViewHolder(
            310,
            CoachListPeiXunBigItemHolder::class.java
        )
        with(findViewById<RecyclerView>(R.id.rv_coach_lsit)!!) {
            adapter = _coachAdapter
            // Nested scrolling is off because the list sits inside the ObservableScrollView that
            // drives the title fade.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.setOnRefreshListener { onRefresh(it) }
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.setOnLoadmoreListener { onLoadMore(it) }
    }

    /**
     * Called by GradientScrollImp with the current fade alpha.
     */
    @SuppressLint("SetTextI18n")
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        LogUtils.error("titleViewColor", "----${alpha}")

        // At alpha 250 or more the pinned top bar replaces the in-content bar; the newly shown bar
        // then gets the stored values.
        if (alpha >= 250) {
            findViewById<LinearLayout>(R.id.llSearchWhere)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSearchWhereTop)!!.visibility = View.VISIBLE


            // Labels longer than four characters are cut to three plus an ellipsis, so "ABCDE"
            // shows as "ABC..." while a four-character name shows in full.
            if (!TextUtils.isEmpty(_trainTypeName) && _trainTypeName.length > 4) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(0) as StateButton)
                    ?.setText(_trainTypeName.substring(0, 3) + "...")
            } else if (!TextUtils.isEmpty(_trainTypeName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(0) as StateButton)
                    ?.setText(_trainTypeName)
            }

            // When no project is chosen, the button falls back to the same string that
            // onSportClick uses as the window title.
            if (!TextUtils.isEmpty(_projectName) && _projectName.length > 4) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(1) as StateButton)
                    ?.setText(_projectName.substring(0, 3) + "...")
            } else if (!TextUtils.isEmpty(_projectName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(1) as StateButton)
                    ?.setText(_projectName)
            } else if (TextUtils.isEmpty(_projectName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(1) as StateButton)
                    ?.setText("运动项目")
            }

            // Setting the text fires onTextChanged, which writes the same value back into
            // _keyword.
            if (!TextUtils.isEmpty(_keyword)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhereTop))!!.getChildAt(2) as EditText)
                    ?.setText(_keyword)
            }
        } else {
            // Below the threshold the in-content bar is shown again and refilled the same way from
            // the shared fields.
            findViewById<LinearLayout>(R.id.llSearchWhere)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSearchWhereTop)!!.visibility = View.GONE


            if (!TextUtils.isEmpty(_trainTypeName) && _trainTypeName.length > 4) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(0) as StateButton)
                    ?.setText(_trainTypeName.substring(0, 3) + "...")
            } else if (!TextUtils.isEmpty(_trainTypeName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(0) as StateButton)
                    ?.setText(_trainTypeName)
            }

            if (!TextUtils.isEmpty(_projectName) && _projectName.length > 4) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(1) as StateButton)
                    ?.setText(_projectName.substring(0, 3) + "...")
            } else if (!TextUtils.isEmpty(_projectName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(1) as StateButton)
                    ?.setText(_projectName)
            } else if (TextUtils.isEmpty(_projectName)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(1) as StateButton)
                    ?.setText("运动项目")
            }

            if (!TextUtils.isEmpty(_keyword)) {
                ((findViewById<LinearLayout>(R.id.llSearchWhere))!!.getChildAt(2) as EditText)
                    ?.setText(_keyword)
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the view that sent the search action.
     */
    private fun hideKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(view.windowToken, 0);
    }

    /**
     * llSearchWhere is the bar that was clicked; the callback is replaced on each click so results
     * go back to that bar.
     */
    private fun onSportClick(llSearchWhere: LinearLayout, view: View) {
        if (sportWindow == null) {
            sportWindow = SelectListWindow(activity, 3, 0)
        }
        sportWindow?.setSelectedData(_items)
        sportWindow?.showPopupWindow(llSearchWhere)
        sportWindow?.setTitle("运动项目")

        sportWindow?.setCallBack(object : SelectListWindow.CallBack {
            @SuppressLint("SetTextI18n")
            override fun onSelected(text: String, index: Int) {
                sportWindow?.setValue(text)
                // Choosing the entry equal to the window title clears the project filter, so an
                // empty name is sent to the presenter.
                _projectName = if (TextUtils.equals(text, "运动项目")) "" else text

                // A reload happens only when the choice differs from the button's current text; a
                // label cut to "ABC..." never equals its full name, so choosing a long name again
                // still reloads.
                if (!TextUtils.equals(
                        ((llSearchWhere.getChildAt(1) as StateButton)).text.toString().trim(),
                        text
                    )
                ) {
                    isLoadingMore = false
                    loadData(true)
                }

                if (!TextUtils.isEmpty(text) && text.length > 4) {
                    ((llSearchWhere.getChildAt(1) as StateButton))?.setText(
                        text.substring(
                            0,
                            3
                        ) + "..."
                    )
                } else {
                    ((llSearchWhere.getChildAt(1) as StateButton))?.setText(text)
                }
            }
        })

    }

    /**
     * Works the same way as onSportClick, but stores both the chosen name and its dict value.
     */
    private fun onTrainTypeClick(llSearchWhere: LinearLayout, view: View) {
        if (trainTypeWindow == null) {
            trainTypeWindow = SelectListWindow(activity, 1, 1)
        }
        trainTypeWindow?.setSelectedData(_trainTypes)
        trainTypeWindow?.showPopupWindow(llSearchWhere)
        trainTypeWindow?.setTitle("培训类型")

        trainTypeWindow?.setCallBack(object : SelectListWindow.CallBack {
            @SuppressLint("SetTextI18n")
            override fun onSelected(text: String, index: Int) {
                trainTypeWindow?.setValue(text)
                // The value is read from _trainTypes at the picked index, so index must match the
                // list given to setSelectedData.
                _trainTypeValue =
                    if (TextUtils.equals(text, "培训类型")) "" else _trainTypes[index].value
                // The name is stored even for the title entry, so titleViewColor then shows that
                // text on the button.
                _trainTypeName = text

                if (!TextUtils.equals(
                        ((llSearchWhere.getChildAt(0) as StateButton)).text.toString().trim(),
                        text
                    )
                ) {
                    isLoadingMore = false
                    loadData(true)
                }

                if (!TextUtils.isEmpty(text) && text.length > 4) {
                    ((llSearchWhere.getChildAt(0) as StateButton))?.setText(
                        text.substring(
                            0,
                            3
                        ) + "..."
                    )
                } else {
                    ((llSearchWhere.getChildAt(0) as StateButton))?.setText(text)
                }
            }
        })
    }

    /**
     * A refresh restarts at page 1; otherwise the current _page, already raised by the last
     * non-empty response, is requested.
     */
    private fun loadData(_isRefresh: Boolean) {
        if (_isRefresh) {
            _page = 1
        }
        presenter.getBusinessCoachListData(_keyword, _trainTypeValue, _projectName, uid, _page, _pageSize)
    }

    /**
     * Load-more sends the same filters with the next page number.
     */
    private fun onLoadMore(_refreshLayout: RefreshLayout) {
        isLoadingMore = true
        loadData(false)
    }

    private fun onRefresh(_refreshLayout: RefreshLayout) {
        isLoadingMore = false
        loadData(true)
    }

    /**
     * Both spinners are stopped whichever load failed; _page is unchanged, so the next load-more
     * asks for the same page.
     */
    override fun showErrorMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)?.finishLoadmore()

        toast(message)
    }

    /**
     * Handles every successful page, first or later, for both the filters and the list.
     */
    override fun showCoachList(_bean: BusinessCoachListBean) {
        // 培训类型筛选、运动项目筛选
        _items.clear()
        _trainTypes.clear()

        // The filter choices are replaced on every response, so the pickers always show the latest
        // server lists.
        val searchList = _bean.search_list
        if (searchList != null) {
            var trainTypes = searchList.px_type
            var items = searchList.yd_item_type

            items?.forEach {
                // Sport items carry an empty value; only the project name is sent as the filter.
                _items.add(SelectListDataEntity(false, it.project_name ?: "" ,""))
            }
            trainTypes?.forEach {
                _trainTypes.add(SelectListDataEntity(false, it.dict_name ?: "", it.dict_value ?: ""))
            }
        }

        if (findViewById<SmartRefreshLayout>(R.id.refresh_coach_list) != null) {
            findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh_coach_list)!!.finishLoadmore()
        }

        _shareBean = _bean.share_data

        topRefreshItems.clear()
        // An empty or missing banner list becomes one default bean, so the banner still has a
        // single page.
        if (ListUtils.isListEmpty(_bean.business_top_refresh))
            topRefreshItems.add(CoachListTopRefreshItemBean())
        else {
            topRefreshItems.addAll(_bean.business_top_refresh!!)
        }
        initTopBanner()

        findViewById<UltraViewPager>(R.id.vp_top_rotation_map)?.apply {
            // Overrides the infinite loop that initTopBanner switched on, so a single page does
            // not loop.
            setInfiniteLoop(topRefreshItems.size > 1)
            refresh()
        }

        var isNotify = false

        // On a page-1 result the old rows are dropped before the new ones are added.
        if (_page == 1 && _coachItems.isNotEmpty()) {
            _coachItems.clear()
            isNotify = true
        }

        // An empty page adds nothing and leaves _page unchanged, so load-more keeps asking for the
        // same page.
        _bean.business_list?.let {
            if (!ListUtils.isListEmpty(it)) {
                it?.forEachIndexed { index, item ->
                    if (TextUtils.isEmpty(item.activity_big_logo ?: ""))
                        _coachItems.add(item)
                    else {
                        val pixunBigItem = CoachPeiXunListBigItemBean.createFromItemBean(item)
                        _coachItems.add(pixunBigItem)
                    }
                }
                _page++
                isNotify = true
            }
        }

        // Skipped when the view is gone, since the response can arrive after the view is
        // destroyed.
        if (view != null) {
            // Gets the total row count, not the count of this page.
            ThrowLayoutUtils.showLayout(
                findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout)!!,
                findViewById<RecyclerView>(R.id.rv_coach_lsit)!!,
                _coachItems.size
            )
        }

        // The adapter is notified only if rows were cleared or added, so an empty later page
        // causes no redraw.
        if (isNotify) {
            _coachAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The throw layout id comes from another module's R class.
     */
    private fun initThrowLayout() {
        findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout)!!.setRetryListener {
            onRetry()
        }
    }

    /**
     * Reloads from page 1 with whatever keyword and filters are stored at the time.
     */
    override fun onRetry() {
        loadData(true)
    }

    // Looks up a view inside this fragment's root view; null while there is no root view
    private fun <T : View> findViewById(id: Int): T? = view?.findViewById(id)

    override fun onDestroy() {
        super.onDestroy()
    }
}
