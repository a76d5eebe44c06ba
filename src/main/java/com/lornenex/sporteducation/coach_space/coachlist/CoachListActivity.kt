/*
 * Builds a scrolling coach sign-up page with a banner carousel, two grids of menu icons, a topic
 * strip and a paged training list narrowed by three dropdown filters. initViews gives each section
 * an adapter over a backing list owned by this activity, then loadData asks the presenter for a
 * page. showCoachListData refills those lists from the response, including the filter options, and
 * notifies the adapters. The filter indexes and page are shared by the popups, the refresh
 * callbacks and loadData; picking a filter, tapping the first header or pulling down restarts at
 * page 1. Scrolling fades the title bar in over the banner's height.
 */
package com.lornenex.sporteducation.coach_space.coachlist

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachBaoMingItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachList3MenuItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachList8MenuItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListTopRefreshItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListBigItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachPeiXunListItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachProjectItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachRenZhengItemBean
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachZhuanTiListItembean
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachList3MenuItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachList8MenuItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunBigItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListPeiXunItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.holders.CoachListZhuanTiItemHolder
import com.lornenex.sporteducation.coach_space.coachlist.widgets.OnScrollChangeStickyScrollView
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.widget.pop_window.JiGouChoosePop
import com.lornenex.sporteducation.utils.ShareUtils
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tmall.ultraviewpager.UltraViewPager
import com.umeng.analytics.MobclickAgent
import com.ixvalor.multi_platform_net_course.net_course_list.adapter.CourseFragmentPagerAdapter
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * 教练报名列表
 */
class CoachListActivity : RootActivity<CoachListView, CoachListPresenter>(), CoachListView, View.OnClickListener {
    private lateinit var titleContent: TextView
    private lateinit var titleBackIcon: ImageView
    /**
     * Stays null until the first response arrives; while it is null, tapping the share icon only
     * shows a toast.
     */
    private var shareData: ShareBean? = null
    private lateinit var titleShareIcon: ImageView

    private lateinit var topBannerAdapter: CourseFragmentPagerAdapter

    private lateinit var middle8MenuAdapter: RecyclerViewAdapter<CoachList8MenuItemBean>
    private lateinit var middle3MenuAdapter: RecyclerViewAdapter<CoachList3MenuItemBean>
    private lateinit var zhuantiAdapter: RecyclerViewAdapter<CoachZhuanTiListItembean>
    private lateinit var peixunAdapter: RecyclerViewAdapter<CoachPeiXunListItemBean>
    private lateinit var titleContainer: ConstraintLayout
    private var signupPop: JiGouChoosePop? = null
    private var projectPop: JiGouChoosePop? = null
    private var renzhengPop: JiGouChoosePop? = null
    private var searchContainerHeight: Int = 0
    private var refreshHeight: Int = 0
    private val requestParams = mutableMapOf<String, Any>()
    /**
     * Backing list handed to the banner adapter, so it is changed in place and the pager is
     * refreshed rather than given a new adapter.
     */
    private val topRefreshItems = mutableListOf<CoachListTopRefreshItemBean>()
    private val middle8MenuItems = mutableListOf<CoachList8MenuItemBean>()

    private val middle3MenuItems = mutableListOf<CoachList3MenuItemBean>()
    private val zhuantiItems = mutableListOf<CoachZhuanTiListItembean>()
    private val peixunItems = mutableListOf<CoachPeiXunListItemBean>()
    private var userId: String = ""
    /**
     * Next page to request: reset to 1 on refresh and advanced only when a response brings
     * training items.
     */
    private var page = 1
    private val pageSize = 10

    /**
     * -1 means no option has been chosen yet, and loadData then sends an empty string for this
     * filter; the first time the popup opens, it is set to 0.
     */
    private var signupIndex = -1
    /**
     * Options for the popup, replaced whenever a response carries them.
     */
    private val signupItems: MutableList<CoachBaoMingItemBean> = mutableListOf()

    private var projectIndex = -1
    private val projectItems: MutableList<CoachProjectItemBean> = mutableListOf()

    private var renzhengIndex = -1
    private val renzhengItems: MutableList<CoachRenZhengItemBean> = mutableListOf()

    /**
     * mutate() gives the wrapped drawable its own state, so the blue tint does not spread to other
     * views showing the same mipmap; the grey case just reloads the untinted resource.
     */
    private fun updateArrow(iv: ImageView, isBlue: Boolean) {
        if (isBlue) {
            val drawable = ContextCompat.getDrawable(iv.context, R.mipmap.icon_jigou_choose_arrow_down)
            drawable?.let {
                val wrapped = DrawableCompat.wrap(it).mutate()
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(iv.context, R.color.blue))
                iv.setImageDrawable(wrapped)
            }
        } else {
            iv.setImageResource(R.mipmap.icon_jigou_choose_arrow_down)
        }
    }

    /**
     * Clears the look of all three filters; a label goes back to its first option's text only when
     * that filter had an index, and each index returns to -1 so loadData sends empty values.
     */
    private fun resetFilters() {
        findViewById<TextView>(R.id.tv_choose_signup).isSelected = false
        if (signupIndex != -1) {
            signupIndex = -1
            findViewById<TextView>(R.id.tv_choose_signup).text = signupItems[0].text
        }
        findViewById<ImageView>(R.id.iv_choose_signup)?.let {
            updateArrow(it, false)
        }

        findViewById<TextView>(R.id.tv_choose_projects).isSelected = false
        if (projectIndex != -1) {
            projectIndex = -1
            findViewById<TextView>(R.id.tv_choose_projects).text = projectItems[0].text
        }
        findViewById<ImageView>(R.id.iv_choose_projects)?.let {
            updateArrow(it, false)
        }

        findViewById<TextView>(R.id.tv_choose_renzheng).isSelected = false
        if (renzhengIndex != -1) {
            renzhengIndex = -1
            findViewById<TextView>(R.id.tv_choose_renzheng).text = renzhengItems[0].text
        }
        findViewById<ImageView>(R.id.iv_choose_renzheng)?.let {
            updateArrow(it, false)
        }
    }

    /**
     * Training items use two holder types; showCoachListData decides per item whether it stays a
     * plain bean or becomes a big bean.
     */
    private fun initPeixunList() {
        peixunAdapter = RecyclerViewAdapter<CoachPeiXunListItemBean>(this,
            findViewById(R.id.rv_coach_list),
            peixunItems,
            requestParams)
            .apply {
                registerViewHolder(309,
                    CoachListPeiXunItemHolder::class.java)
                registerViewHolder(310,
                    CoachListPeiXunBigItemHolder::class.java)
            }
        findViewById<RecyclerView>(R.id.rv_coach_list).apply {
            adapter = peixunAdapter
            // Nested scrolling is turned off so the list moves with the outer scroll view rather
            // than scrolling by itself.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@apply.context, LinearLayoutManager.VERTICAL, false)
        }
        // All four filter headers go through onClick, which tells them apart by comparing views.
        findViewById<ConstraintLayout>(R.id.cl_choose_zonghe_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_choose_signup_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_choose_projects_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_choose_renzheng_container).setOnClickListener(this)
    }

    /**
     * Each listener removes itself on the first pre-draw, so each height is recorded once, after
     * the first layout.
     */
    private fun initPreDrawListeners() {
        findViewById<ConstraintLayout>(R.id.cl_search_container_out).viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    findViewById<ConstraintLayout>(R.id.cl_search_container_out).viewTreeObserver.removeOnPreDrawListener(
                        this)
                    searchContainerHeight =
                        findViewById<ConstraintLayout>(R.id.cl_search_container_out).measuredHeight
                    return true
                }
            })

        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).viewTreeObserver.removeOnPreDrawListener(
                        this)
                    refreshHeight = findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).measuredHeight
                    return true
                }
            })
    }

    /**
     * Both menu grids share the same setup and differ only in holder type and column count (4 and
     * 3).
     */
    private fun initMenus() {
        middle8MenuAdapter = RecyclerViewAdapter<CoachList8MenuItemBean>(this,
            findViewById(R.id.rv_center_8_menu),
            middle8MenuItems,
            requestParams)
            .apply { registerViewHolder(273,
                CoachList8MenuItemHolder::class.java) }

        findViewById<RecyclerView>(R.id.rv_center_8_menu).apply {
            isNestedScrollingEnabled = false
            adapter = middle8MenuAdapter
            layoutManager = GridLayoutManager(this@apply.context,4)

        }


        middle3MenuAdapter = RecyclerViewAdapter<CoachList3MenuItemBean>(this,
            findViewById(R.id.rv_center_3_menu),
            middle3MenuItems,
            requestParams)
            .apply { registerViewHolder(274,
                CoachList3MenuItemHolder::class.java) }

        findViewById<RecyclerView>(R.id.rv_center_3_menu).apply {
            isNestedScrollingEnabled = false
            adapter = middle3MenuAdapter
            layoutManager = GridLayoutManager(this@apply.context,3)
        }
    }

    /**
     * Links the title bar's look to how far the outer scroll view has scrolled, measured against
     * the banner's height.
     */
    private fun initTitleBackgroundChange() {
        findViewById<UltraViewPager>(R.id.vp_top_rotation_map).apply {
            var topViewHeight = 0
            // Keeps re-reading the banner height on every pre-draw until it exceeds 50 px, so a
            // height taken before layout settles is not kept.
            viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    topViewHeight = height
                    if (topViewHeight > 50){ // 取到有效高度后不再监听
                        viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    return true
                }

            })

            this@CoachListActivity.findViewById<OnScrollChangeStickyScrollView>(R.id.scroll_view).apply {
                setOnMScrollChangeListener { v, _, y, oldX, oldY ->

                    if (topViewHeight <= 0) return@setOnMScrollChangeListener
                    // At the top, the bar is transparent and uses the light icons meant to sit on
                    // the banner.
                    if (y <= 0) {
                        titleContainer.background = null
                        titleContainer.alpha = 1f
                        titleContent.alpha = 0f
                        titleBackIcon.setImageResource(R.mipmap.icon_back_title_coach_list)
                        titleShareIcon.setImageResource(R.mipmap.icon_share_title_coach_list)

                    } else if (y in 1..topViewHeight) {
                        // Opacity grows in step with the scroll offset; for example, a 400 px
                        // banner scrolled by 100 px gives 100 / 400 = 0.25.
                        val alpha = y.toFloat() / topViewHeight

                        titleContainer.setBackgroundColor(ContextCompat.getColor(titleContainer.context,R.color.white))
                        titleContainer.alpha = alpha
                        titleContent.alpha = alpha
                        titleBackIcon.setImageResource(R.mipmap.icon_title_back_black)
                        titleShareIcon.setImageResource(R.mipmap.icon_title_share_black)
                    } else {
                        titleContainer.setBackgroundColor(ContextCompat.getColor(titleContainer.context,R.color.white))
                        titleContainer.alpha = 1f
                        titleContent.alpha = 1f
                        titleBackIcon.setImageResource(R.mipmap.icon_title_back_black)
                        titleShareIcon.setImageResource(R.mipmap.icon_title_share_black)
                    }


                }
            }
        }

    }

    private fun initTopBanner() {
        findViewById<UltraViewPager>(R.id.vp_top_rotation_map).apply {
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            topBannerAdapter = CourseFragmentPagerAdapter(topRefreshItems)
            adapter = topBannerAdapter

            // Indicator sizes are given in dp and turned into pixels for the current screen
            // density.
            val dp2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics).toInt()
            val dp3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3f,
                resources.displayMetrics).toInt()

            val dp18 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18f,
                resources.displayMetrics).toInt()
            // 设置轮播图指示器样式
            initIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(context, R.color.blue))
                .setNormalColor(Color.WHITE)
                .setRadius(dp2)
                .setIndicatorPadding(dp3).setMargin(0, 0, 0, dp18).setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).build()
            // 设置轮播图的属性
            setInfiniteLoop(true)
            // Auto-scroll interval in milliseconds.
            setAutoScroll(5000)

            setRatio(2.586207f)
        }

    }

    /**
     * Topics scroll sideways; this list is only shown when a response holds more than one topic.
     */
    private fun initZhuantiList() {
        zhuantiAdapter = RecyclerViewAdapter<CoachZhuanTiListItembean>(this,
            findViewById(R.id.rv_zhuanti_list),
            zhuantiItems,
            requestParams)
            .apply { registerViewHolder(288,
                CoachListZhuanTiItemHolder::class.java) }
        findViewById<RecyclerView>(R.id.rv_zhuanti_list).apply {
            adapter = zhuantiAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * With refresh false, the page left by the last response that had items is used, which is how
     * load-more continues.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        // Each filter sends an empty string while its index is -1; once the popup has opened,
        // index 0 sends the first option's own value rather than an empty string.
        presenter.getCoachListData(
            userId,"",
            if (signupIndex == -1) "" else signupItems[signupIndex].value.toString(),
            if (projectIndex == -1) "" else projectItems[projectIndex].peoject_value
                ?: "",
            if (renzhengIndex == -1) "" else renzhengItems[renzhengIndex].dict_value ?: "",
            page,pageSize)
    }

    /**
     * With no options loaded, only a toast is shown and no popup opens.
     */
    private fun showSignupPop() {
        if (ListUtils.isListEmpty(signupItems)) {
            toast(R.string.common_ept_content)
            return
        }
        // The popup is made once and reused; its callback ignores a choice equal to the current
        // index and otherwise updates the label and reloads from page 1.
        if (signupPop == null) {
            signupPop = JiGouChoosePop(this) { index ->
                if (this@CoachListActivity.signupIndex == index) {
                    return@JiGouChoosePop
                } else {
                    this@CoachListActivity.signupIndex = index
                    findViewById<TextView>(R.id.tv_choose_signup)?.text = signupItems[this@CoachListActivity.signupIndex].text
                    loadData(true)
                }
            }.apply {
                // On dismiss, the arrow stays blue and the label stays selected only when an
                // option other than the first is in effect.
                setOnDismissListener {
                    findViewById<ImageView>(R.id.iv_choose_signup)?.let {
                        updateArrow(it, this@CoachListActivity.signupIndex != 0)
                        it.rotationX = 0f // dismiss的时候，把箭头按照默认方向（向下）
                    }
                    findViewById<TextView>(R.id.tv_choose_signup)?.let {
                        it.isSelected = this@CoachListActivity.signupIndex != 0
                    }

                }
            }
        }
        signupPop?.let {
            // Options are set again on every show because each response may have replaced them.
            it.setData(this@CoachListActivity.signupItems)
            // The first opening marks option 0 as chosen, so the popup highlights it and later
            // requests include its value.
            if (this@CoachListActivity.signupIndex == -1) {
                this@CoachListActivity.signupIndex = 0
                it.changeCurrChooseIndex(0)
            }
            findViewById<ConstraintLayout>(R.id.cl_choose_signup_container)?.let { container ->
                it.showAsDropDown(container, 0, 0, Gravity.BOTTOM)
            }
            findViewById<ImageView>(R.id.iv_choose_signup)?.let {
                updateArrow(it, true)
                it.rotationX = 180f // pop显示的时候，把箭头选中rotation
            }
            findViewById<TextView>(R.id.tv_choose_signup)?.let {
                it.isSelected = true
            }
        }
    }

    /**
     * Works like showSignupPop, but for the project options; loadData sends peoject_value for
     * them.
     */
    private fun showProjectPop() {
        if (ListUtils.isListEmpty(projectItems)) {
            toast(R.string.common_ept_content)
            return
        }
        if (projectPop == null) {
            projectPop = JiGouChoosePop(this) { index ->
                if (this@CoachListActivity.projectIndex == index) {
                    return@JiGouChoosePop
                } else {
                    this@CoachListActivity.projectIndex = index
                    findViewById<TextView>(R.id.tv_choose_projects)?.text = projectItems[this@CoachListActivity.projectIndex].text
                    loadData(true)
                }
            }.apply {
                setOnDismissListener {
                    findViewById<ImageView>(R.id.iv_choose_projects)?.let {
                        updateArrow(it, this@CoachListActivity.projectIndex != 0)
                        it.rotationX = 0f // dismiss的时候，把箭头按照默认方向（向下）
                    }
                    findViewById<TextView>(R.id.tv_choose_projects)?.let {
                        it.isSelected = this@CoachListActivity.projectIndex != 0
                    }

                }
            }
        }
        projectPop?.let {
            it.setData(this@CoachListActivity.projectItems)
            if (this@CoachListActivity.projectIndex == -1) {
                this@CoachListActivity.projectIndex = 0
                it.changeCurrChooseIndex(0)
            }
            findViewById<ConstraintLayout>(R.id.cl_choose_projects_container)?.let { container ->
                it.showAsDropDown(container, 0, 0, Gravity.BOTTOM)
            }
            findViewById<ImageView>(R.id.iv_choose_projects)?.let {
                updateArrow(it, true)
                it.rotationX = 180f // pop显示的时候，把箭头选中rotation
            }
            findViewById<TextView>(R.id.tv_choose_projects)?.let {
                it.isSelected = true
            }
        }
    }

    /**
     * Works like showSignupPop, but for the certification options; loadData sends dict_value for
     * them.
     */
    private fun showRenzhengPop() {
        if (ListUtils.isListEmpty(renzhengItems)) {
            toast(R.string.common_ept_content)
            return
        }
        if (renzhengPop == null) {
            renzhengPop = JiGouChoosePop(this) { index ->
                if (this@CoachListActivity.renzhengIndex == index) {
                    return@JiGouChoosePop
                } else {
                    this@CoachListActivity.renzhengIndex = index
                    findViewById<TextView>(R.id.tv_choose_renzheng)?.text = renzhengItems[this@CoachListActivity.renzhengIndex].text
                    loadData(true)
                }
            }.apply {
                setOnDismissListener {
                    findViewById<ImageView>(R.id.iv_choose_renzheng)?.let {
                        updateArrow(it, this@CoachListActivity.renzhengIndex != 0)
                        it.rotationX = 0f // dismiss的时候，把箭头按照默认方向（向下）
                    }
                    findViewById<TextView>(R.id.tv_choose_renzheng)?.let {
                        it.isSelected = this@CoachListActivity.renzhengIndex != 0
                    }

                }
            }
        }
        renzhengPop?.let {
            it.setData(this@CoachListActivity.renzhengItems)
            if (this@CoachListActivity.renzhengIndex == -1) {
                this@CoachListActivity.renzhengIndex = 0
                it.changeCurrChooseIndex(0)
            }
            findViewById<ConstraintLayout>(R.id.cl_choose_renzheng_container)?.let { container ->
                it.showAsDropDown(container, 0, 0, Gravity.BOTTOM)
            }
            findViewById<ImageView>(R.id.iv_choose_renzheng)?.let {
                updateArrow(it, true)
                it.rotationX = 180f // pop显示的时候，把箭头选中rotation
            }
            findViewById<TextView>(R.id.tv_choose_renzheng)?.let {
                it.isSelected = true
            }
        }
    }

    /**
     * Pull-down reloads page 1 and replaces the training list; load-more appends the next page.
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadmoreListener { loadData(false) }
        }
    }

    /**
     * Keeps the title views in lateinit fields that the scroll listener reads, so this must run
     * before any scroll event; the title text starts invisible and fades in with scrolling.
     */
    private fun initTitle() {
        findViewById<ImageView>(R.id.iv_title_back).apply {
            setImageResource(R.mipmap.icon_back_title_coach_list)
            setOnClickListener { finish() }
            titleBackIcon = this
        }
        findViewById<ImageView>(R.id.iv_title_share).apply {
            setImageResource(R.mipmap.icon_share_title_coach_list)
            setOnClickListener {
                if (shareData == null) {
                    toast(R.string.common_ept_content)
                    return@setOnClickListener
                }
                ShareUtils.showShareDialog(it.context, shareData)
            }
            titleShareIcon = this
        }
        findViewById<TextView>(R.id.tv_title_content).apply {
            alpha = 0f
            titleContent = this
        }
        titleContainer = findViewById(R.id.cl_title_container)
    }

    /**
     * Stops both refresh spinners so they do not keep spinning, then shows a dialog that cannot be
     * cancelled and whose OK button closes the activity.
     */
    override fun showErrorMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishLoadmore()
        MessageDialog.show(this,
            "提示",
            message,
            "确定").setCancelable(false).setOkButton { baseDialog, _ ->
            baseDialog.doDismiss()
            finish()
            true
        }
    }

    override fun createPresenter() {
        presenter = CoachListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_list
    }

    /**
     * Every response, whether a first page or a later one, rebuilds the banner, menus and topics
     * as well as adding training items.
     */
    override fun showCoachListData(
        coachListBean: CoachListBean,
    ) {
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_coach_list).finishLoadmore()
        titleContent.text = coachListBean.title ?: ""
        shareData = coachListBean.share_data
        // 轮播图
        topRefreshItems.clear()
        if (ListUtils.isListEmpty(coachListBean.coach_top_refresh)) { // 数据为空，塞入一条数据让它显示默认广告图
            topRefreshItems.add(CoachListTopRefreshItemBean())
        } else {
            // The !! is backed by the emptiness check just above.
            topRefreshItems.addAll(coachListBean.coach_top_refresh!!)
        }
        findViewById<UltraViewPager>(R.id.vp_top_rotation_map).apply {
            // Looping is turned on only for more than one image, so a single image does not loop
            // onto itself.
            setInfiniteLoop(topRefreshItems.size > 1)
            refresh()
        }

        /// 中间菜单按钮
        coachListBean.midden_menu?.apply {
            middle8MenuItems.clear()
            coach_8menu?.let { middle8MenuItems.addAll(it) }
            middle8MenuAdapter.notifyDataSetChanged()

            middle3MenuItems.clear()
            coach_3menu?.let { middle3MenuItems.addAll(it) }
            middle3MenuAdapter.notifyDataSetChanged()

            background_color_photo?.let {
                GlideApp.with(findViewById<ImageView>(R.id.iv_menu_bg).context)
                    .load(it.ad_pic ?: "")
                    .into(findViewById<ImageView>(R.id.iv_menu_bg))
            }
        }

        //  专题列表
        coachListBean.coach_zhuanti?.also {
            // With no topics, a fixed image stands in for the list, and its click listener is
            // removed so an earlier topic's action cannot fire.
            if (ListUtils.isListEmpty(it.sub)) {
                findViewById<RecyclerView>(R.id.rv_zhuanti_list).visibility = View.GONE
                findViewById<RoundImageView>(R.id.iv_zhuanti_bg).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.mipmap.zhan_ad_new)
                    setOnClickListener(null)
                }
            } else if (it.sub.size <= 1) { // 只有一个，就显示大图，不可以滑动
                findViewById<RecyclerView>(R.id.rv_zhuanti_list).visibility = View.GONE
                findViewById<RoundImageView>(R.id.iv_zhuanti_bg).apply {
                    visibility = View.VISIBLE
                    val itembean = it.sub[0]
                    GlideApp.with(context).load(itembean.pic ?: "")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .error(R.mipmap.zhan_ad_new)
                        .placeholder(R.mipmap.zhan_ad_new)
                        .into(this)

                    // Tapping opens the topic's action, with missing fields passed on as empty
                    // strings.
                    setOnClickListener {
                        FocusLink.handleAction(it.context,
                            itembean.action ?: "",
                            itembean.action_id ?: "",
                            itembean.action_text ?: "")
                    }
                }

            } else {
                // Two or more topics show the sideways list and hide the single image.
                findViewById<RecyclerView>(R.id.rv_zhuanti_list).visibility = View.VISIBLE
                findViewById<RoundImageView>(R.id.iv_zhuanti_bg).visibility = View.GONE
                zhuantiItems.clear()
                zhuantiItems.addAll(it.sub)
                zhuantiAdapter.notifyDataSetChanged()
            }

        }

        // 培训列表
        coachListBean.coach_peixun?.apply {
            findViewById<TextView>(R.id.tv_coach_peixun_tipss).apply {
                this.text = key_name ?: ""
                setOnClickListener {
                    FocusLink.handleAction(it.context,
                        action ?: "",
                        action_id ?: "",
                        action_text ?: "")
                }
            }
            // the filters' options come with the list
            seach?.baoming_data?.let { signupItems.clear(); signupItems.addAll(it) }
            // Each option list is replaced only when the response carries it; otherwise the old
            // options and the chosen index stay as they were.
            seach?.project_data?.let { projectItems.clear(); projectItems.addAll(it) }
            seach?.renzheng_data?.let { renzhengItems.clear(); renzhengItems.addAll(it) }
            // Tracks whether the training list changed, so the adapter is only notified when
            // something actually happened.
            var notifyRefresh = false
            // A response for page 1 drops the old items, which makes a refresh or filter change
            // replace the list; an empty page 1 then leaves the list empty.
            if (page == 1 && peixunItems.isNotEmpty()) {
                notifyRefresh  = true
                peixunItems.clear()
            }
            if (this.sub != null && !ListUtils.isListEmpty(this.sub)) {
                notifyRefresh  = true
                this.sub!!.forEach {
                    // Items with a big logo are turned into the big bean, which the adapter shows
                    // with the big holder.
                    if (TextUtils.isEmpty(it.activity_big_logo ?: "")) {
                        peixunItems.add(it)
                    } else {
                        peixunItems.add(CoachPeiXunListBigItemBean.createFromItemBean(it))
                    }
                }
                // The page moves on only when items came in: a first load of 10 items sets page to
                // 2, and a later empty load-more leaves it at 2.
                page++
            }
            if (notifyRefresh)  peixunAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Order matters here: the title views must be stored before the scroll listener uses them, and
     * every adapter must exist before loadData, because the response handler notifies them.
     */
    override fun initViews() {
        MobclickAgent.onEvent(activity, "KJS_Coach_signup_list")
        // The stored uid goes with every request and is empty when none is saved.
        userId = SPUtils.getString2("uid", "")
        initTitle()

        initTitleBackgroundChange()
        initRefresh()

        initTopBanner()

        initMenus()

        initZhuantiList()

        initPeixunList()

        initPreDrawListeners()

        loadData(true)
    }

    override fun onClick(v: View) {
        // Each header first scrolls the filter bar to the top so its dropdown opens below it; the
        // first header clears all filters and reloads page 1.
        if (v == findViewById<ConstraintLayout>(R.id.cl_choose_zonghe_container)) {
            findViewById<OnScrollChangeStickyScrollView>(R.id.scroll_view).scrollTo(0,findViewById<ConstraintLayout>(R.id.cl_search_container_out).top)
            resetFilters()
            loadData(true)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_choose_signup_container)) {
            findViewById<OnScrollChangeStickyScrollView>(R.id.scroll_view).scrollTo(0,findViewById<ConstraintLayout>(R.id.cl_search_container_out).top)
            showSignupPop()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_choose_projects_container)) {
            findViewById<OnScrollChangeStickyScrollView>(R.id.scroll_view).scrollTo(0,findViewById<ConstraintLayout>(R.id.cl_search_container_out).top)
            showProjectPop()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_choose_renzheng_container)) {
            findViewById<OnScrollChangeStickyScrollView>(R.id.scroll_view).scrollTo(0,findViewById<ConstraintLayout>(R.id.cl_search_container_out).top)
            showRenzhengPop()
        }
    }

    /**
     * Reports the page's pause and resume to MobclickAgent for its usage tracking.
     */
    override fun onPause() {
        super<RootActivity>.onPause()
        MobclickAgent.onPause(this@CoachListActivity)
    }

    override fun onResume() {
        super<RootActivity>.onResume()
        MobclickAgent.onResume(this@CoachListActivity)
    }
}
