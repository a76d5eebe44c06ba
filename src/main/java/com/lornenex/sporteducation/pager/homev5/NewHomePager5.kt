/*
 * V5 home container that builds its tab bar and ViewPager2 from a server-supplied top navigation
 * list. initView must run before initData: it inflates the binding and wires tab, page and
 * city-button listeners. loadTopNav then fetches the list, stores it in topNavList, renders tabs
 * and checks location permission. Page, tab and topNavList indexes stay aligned. The native page's
 * scroll offset drives scrolledPastThreshold, which picks the tab, status bar and header colors.
 * City changes are written to SP, and hosted fragments are refreshed when the city differs.
 */
package com.lornenex.sporteducation.pager.homev5

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.gone
import com.lornenex.common.onEventMobClick
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.PagerNewHome5Binding
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.choose_city.StartSelectCity
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.jigou_list.utils.requestLocationByArea
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.gyf.immersionbar.ImmersionBar
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import com.permissionx.guolindev.PermissionX
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.RecyclerView

/**
 * V5 首页容器，负责顶部 Tab 栏（TabLayout）、原生/WebView ViewPager2、定位权限横幅、城市选择栏。
 */
class NewHomePager5(activity: HomeActivity) : BasePagerView(activity) {

    /**
     * Assigned in initView; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PagerNewHome5Binding
    /**
     * Holds the page list, whose items must match topNavList so page, tab and nav indexes line up.
     */
    private var pagerAdapter: HomeV5PagerAdapter? = null

    /**
     * Empty until the top nav request succeeds; loadTopNav uses a non-empty list to skip repeat
     * requests, and onPageSelected bounds-checks against it.
     */
    private var topNavList: List<TopNavBean> = mutableListOf()
    /**
     * Makes checkLocationPermission run once per pager, although both loadTopNav and the native
     * fragment's requestLocation callback reach it.
     */
    private var permissionRequested = false
    /**
     * True while the native page's scroll offset is at or beyond scrollThreshold; only
     * updateHeaderScroll changes it.
     */
    private var scrolledPastThreshold = false

    /** 原生页 Fragment 的弱引用 */
    private var nativeFragmentRef: WeakReference<NewHomeNativeFragment>? = null

    /** 滚动超过 320dp (转为px) 后，从表头滚出 */
    private val scrollThreshold: Int by lazy {
        // 320dp is converted with the current density; at density 3.0 it becomes 960px.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            320f,
            activity.resources.displayMetrics
        ).toInt()
    }

    /**
     * Only loads the nav list; it assumes initView already ran, because the response handler
     * renders into binding.
     */
    override fun initData() {
        loadTopNav()
    }

    /**
     * Builds the view tree and its listeners; the tabs and pages stay empty until loadTopNav's
     * reply calls renderTabs.
     */
    override fun initView(): View {
        binding = PagerNewHome5Binding.inflate(activity.layoutInflater, null, false)

        // The cast assumes the host activity is a FragmentActivity.
        pagerAdapter = HomeV5PagerAdapter(activity as FragmentActivity)
        binding.viewPager2.adapter = pagerAdapter
        // Raises the swipe threshold, so drags inside a page are less likely to flip tabs.
        binding.viewPager2.applyIncreasedTouchSlop()
        // Keeps up to two pages on each side of the current one alive, so nearby web pages keep
        // their state.
        binding.viewPager2.offscreenPageLimit = 2

        // Tab 选中时同步 ViewPager2
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The guard avoids a redundant page change when the selection came from a swipe;
                // passing false jumps without animation.
                if (binding.viewPager2.currentItem != position) {
                    binding.viewPager2.setCurrentItem(position, false)
                }
                // Runs for every selection, including those that onPageSelected triggers after a
                // swipe.
                updateTabStyles(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // ViewPager2 页面变化时同步 Tab + 上报数据
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                // Pull-to-refresh in the current web page is disabled while dragging or settling,
                // so vertical refresh does not compete with the horizontal swipe, and it is
                // re-enabled at idle.
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING,
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        // 正在滑动或松开时，禁用当前 Fragment 内的下拉
                        val position = binding.viewPager2.currentItem
                        val activity = (this@NewHomePager5.activity as? FragmentActivity)
                        // The "f$position" tag follows FragmentStateAdapter's "f" plus item id
                        // convention; with the default getItemId, the id equals the position.
                        activity?.supportFragmentManager?.findFragmentByTag("f$position")?.let { f ->
                            if (f is NewHomeWebFragment) f.setRefreshEnabled(false)
                        }
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // 滑动结束，恢复下拉
                        val position = binding.viewPager2.currentItem
                        val activity = (this@NewHomePager5.activity as? FragmentActivity)
                        activity?.supportFragmentManager?.findFragmentByTag("f$position")?.let { f ->
                            if (f is NewHomeWebFragment) f.setRefreshEnabled(true)
                        }
                    }
                }
            }

            // Fires for both swipes and programmatic page changes, so the tab, the ad record and
            // the event report all follow the page.
            override fun onPageSelected(position: Int) {
                Log.d("ViewPagerTrace", "onPageSelected: position=" + position)
                // 不管什么原因切换过来的，都同步 Tab
                val tab = binding.tabs.getTabAt(position)
                // Selecting a tab that is already selected reaches onTabReselected, not
                // onTabSelected, so this does not loop back into setCurrentItem.
                tab?.select()
                // Bounds check so a page with no matching nav item skips reporting.
                if (position >= 0 && position < topNavList.size) {
                    val tabItem = topNavList[position]

                    val partnerAdId = tabItem.partner_ad_id
                    // A record request is sent every time such a page is selected, so swiping back
                    // and forth records the same ad repeatedly.
                    if (!partnerAdId.isNullOrEmpty()) {
                        val activity = this@NewHomePager5.activity
                        // partner_ad_id and type are always present, so the map is never empty
                        // when the dialog check below runs.
                        val map = LinkedHashMap<String, String>()
                        if (!isLoggedOut()) {
                            map["uid"] = SPUtils.getUid()
                        }
                        map["partner_ad_id"] = partnerAdId
                        map["type"] = "2"
                        RetrofitServiceManager.getInstance().create(Api::class.java)
                            .url("/index.php?m=Api&c=PartnerAd&a=adRecord", map)
                            .compose(RxUtils.schedulersTransformer())
                            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(activity, null, false) {
                                override fun onFailure(errorMsg: String?) {
                                    if (activity is IBaseView) {
                                        activity.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                    }
                                }

                                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                                    if (t == null) return
                                    if (t.error == 0) {
                                        if (!t.data.isJsonNull) {
                                            GsonUtils.fromJsonElement(t.data, Any::class.java)
                                        }
                                    } else if (t.error == 8888) {
                                        // Precondition: activity must be an AppCompatActivity for
                                        // this cast.
                                        MessageDialog.show(activity as AppCompatActivity, "提示", t.message)
                                            .setOnOkButtonClickListener { _, _ ->
                                                EventBus.getDefault().post(t.action_data)
                                                false
                                            }
                                            .setCancelButton("取消") { _, _ -> false }
                                    } else if (t.error != 9999 && !t.message.isNullOrEmpty()) {
                                        if (map.isNotEmpty() && !map.containsKey("noToast") && activity is IBaseView) {
                                            activity.dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                    }
                                }
                            })
                    }
                    // 友盟事件统计
                    tabItem.umeng_event?.onEventMobClick()
                }
                // tab.select() above has already styled tab 0 with the old flag; this re-syncs the
                // flag with the native page's current offset, and updateHeaderScroll restyles only
                // if the state flips.
                if (position == 0) {
                    nativeFragmentRef?.get()?.let { updateHeaderScroll(it.scrollOffset) }
                }
            }
        })

        // 城市切换按钮点击
        binding.citySwitchLayout.setOnClickListener { cityView ->
            activity.StartSelectCity()
        }

        return binding.root
    }

    /** 为 Tab 创建自定义 View，设置文字和默认样式 */
    private fun renderTabs(navList: List<TopNavBean>) {
        // The adapter is updated before the tabs are rebuilt, so tab i and page i refer to the
        // same nav item.
        pagerAdapter?.setItems(navList)

        binding.tabs.apply {
            // Clearing first makes repeated calls rebuild the tab list instead of appending to it.
            removeAllTabs()
            navList.forEach { navBean ->
                val tab = newTab()
                val customView = activity.layoutInflater.inflate(R.layout.item_home_tab_v5, null)
                customView.findViewById<TextView>(R.id.tv_tab_title).text = navBean.index_name
                tab.customView = customView
                addTab(tab)


                // The custom view takes the click, so this forwards it to keep tab selection
                // working.
                customView.setOnClickListener {
                    tab.select()
                }
            }
        }

        // 布局完成后应用默认样式
        binding.tabs.post { updateTabStyles(0) }
    }

    /**
     * 根据选中状态和滚动状态更新所有 Tab 样式：
     * - 首个 Tab 且未滚出时：白字 + 半透明白色未选中字 + 白色下标 + tabRoot 透明 + 状态栏白字
     * - 其他情况：黑字 + 灰色未选中字 + 红色下标 + tabRoot 白色 + 状态栏黑字
     */
    private fun updateTabStyles(selectedPos: Int) {
        // The white style applies only on page 0 before the scroll threshold is reached; at
        // density 3, page 0 at 100px is white, while page 0 at 1000px or any other page is dark.
        val isInTopPosition = selectedPos == 0 && !scrolledPastThreshold
        val selectedColor = if (isInTopPosition) {
            Color.WHITE
        } else {
            Color.parseColor("#262626")
        }
        val unselectedColor = if (isInTopPosition) {
            // #CCFFFFFF is white at 80% alpha; #99262626 below is the dark gray at 60% alpha.
            Color.parseColor("#CCFFFFFF")
        } else {
            Color.parseColor("#99262626")
        }

        val indicatorColor = if (isInTopPosition) {
            Color.WHITE
        } else {
            Color.parseColor("#CF151B")
        }

        // 状态栏字体：未在顶部=黑字(深色)，在顶部=白字(白色)，alpha 统一 0.2
        ImmersionBar.with(activity).statusBarDarkFont(!isInTopPosition,0.2f).init()

        // 切换城市按钮背景
        val drawable = GradientDrawable()
        // A new 10dp-rounded background for the city button is built on every style update.
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            activity.resources.displayMetrics
        )
        drawable.setColor(if (isInTopPosition) Color.parseColor("#FFFFFF") else Color.parseColor("#F6F6F6"))
        binding.citySwitchLayout.background = drawable
        // tabRoot 在 Tab 所在区域时为透明底，跟随滚出后变白
        binding.tabRootLayout.setBackgroundColor(
            if (isInTopPosition) Color.TRANSPARENT else Color.WHITE
        )

        // Restyles every tab, skipping any tab that lacks the custom title or indicator view.
        val tabCount = binding.tabs.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabs.getTabAt(i) ?: continue
            val cv = tab.customView ?: continue
            val title = cv.findViewById<TextView>(R.id.tv_tab_title) ?: continue
            val indicator = cv.findViewById<View>(R.id.v_tab_indicator) ?: continue
            val isSelected = i == selectedPos
            // The selected tab gets 18sp bold text and the others 12sp medium; only the selected
            // tab's indicator stays visible, and INVISIBLE keeps its space in the others.
            title.textSize = if (isSelected) 18f else 12f
            title.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.create(
                "sans-serif-medium", Typeface.NORMAL
            )
            title.setTextColor(if (isSelected) selectedColor else unselectedColor)
            indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            // 动态更新下标颜色，获取或创建 GradientDrawable 再 setColor
            if (isSelected) {
                // Reuses the indicator's GradientDrawable if it has one, otherwise creates a
                // rectangle with a 2dp radius.
                val d = indicator.background as? GradientDrawable
                    ?: GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            activity.resources.displayMetrics
                        )
                    }
                d.setColor(indicatorColor)
                indicator.background = d
            }
        }
    }

    /** 仅在滚动越过阈值时切换状态，并在首个 Tab 选中时刷新 Tab 样式 */
    private fun updateHeaderScroll(scrollY: Int) {
        // With a 960px threshold, scrolling from 500 to 1200 flips the state to true; a later 1500
        // returns early because nothing changed.
        val newScrolledPast = scrollY >= scrollThreshold
        if (scrolledPastThreshold == newScrolledPast) return
        scrolledPastThreshold = newScrolledPast
        // Only tab 0 needs a restyle, because every other tab always uses the dark style.
        if (binding.tabs.selectedTabPosition == 0) {
            updateTabStyles(0)
        }
    }

    /**
     * 通知并刷新所有已托管的 Fragment，用于切换城市时把各栏目刷新
     */
    private fun refreshFragments() {
        // 刷新原生页
        nativeFragmentRef?.get()?.refreshData()
        // 已添加的 WebView Fragment 逐个刷新
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
            // Only web fragments currently added to the activity's fragment manager are reloaded;
            // pages ViewPager2 has already destroyed are skipped.
            if (it is NewHomeWebFragment && it.isAdded) {
                it.reloadIfAdded()
            }
        }
    }

    /** 切换地区后，把顶部主标题改为当前选中地区 */
    @JvmOverloads
    fun updateCity(jiGouChooseAddressBean: JiGouChooseAddressBean?, forceRefresh: Boolean = false) {
        // The old city is read before the new one is stored, so the comparison below sees the
        // previous value.
        val oldCity = SPUtils.getString2("home_city", "")
        val newCity = jiGouChooseAddressBean?.city ?: ""
        // A null bean or null city shows an empty title.
        binding.citySwitchButton.text = newCity
        // 写入 SP
        if (jiGouChooseAddressBean?.province != null) {
            SPUtils.putString("Province", jiGouChooseAddressBean.province)
            SPUtils.putString("JGProvince", jiGouChooseAddressBean.province)
        }
        if (jiGouChooseAddressBean?.city != null) {
            SPUtils.putString("home_city", jiGouChooseAddressBean.city)
            SPUtils.putString("JGhome_city", jiGouChooseAddressBean.city)
        }
        if (jiGouChooseAddressBean?.county != null) SPUtils.putString("county", jiGouChooseAddressBean.county)
        if (jiGouChooseAddressBean?.latLng != null) {
            SPUtils.putString("lat", jiGouChooseAddressBean.latLng!!.lat)
            SPUtils.putString("lng", jiGouChooseAddressBean.latLng!!.lng)
            SPUtils.putString("JGlat", jiGouChooseAddressBean.latLng!!.lat)
            SPUtils.putString("JGlng", jiGouChooseAddressBean.latLng!!.lng)
        }
        // For example, stored "A" and new "B" triggers a refresh; a null bean yields "", which
        // differs from any stored city and also refreshes, although no city is written.
        if (forceRefresh || oldCity != newCity) {
            refreshFragments()
        }
    }

    /** 刷新原生页消息数量 */
    fun refreshNativeFragment() {
        // Does nothing if the native fragment was never created or has already been collected.
        nativeFragmentRef?.get()?.refreshMessageCount()
    }

    /**
     * 校验定位权限：有权限则直接定位，无权限则显示「开启定位」引导横幅。
     */
    private fun checkLocationPermission() {
        // The gate is set before any check, so later calls from loadTopNav or the native fragment
        // return at once.
        if (permissionRequested) return
        permissionRequested = true

        // Both fine and coarse location must be granted to skip the banner.
        val hasPermission = PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionX.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasPermission) {
            requestLocation(needReLoad = false)
        } else {
            // 仅首次未授权时显示横幅
            if ("0" == SPUtils.getString2("isShowDialog", "0")) {
                // The flag stays "1" in SP, so later pager instances do not show the banner again.
                SPUtils.putString("isShowDialog", "1")
                // The banner appears 2 seconds later, posted on the root view.
                binding.root.postDelayed({ showPermissionBanner() }, 2000L)
            }
        }
    }

    /** 显示定位权限开启引导横幅 */
    private fun showPermissionBanner() {
        binding.llQuanxian.show()
        bindClickListeners()
    }

    /**
     * Wires the banner's buttons; it is called each time the banner is shown.
     */
    fun bindClickListeners() {
        // The empty listener consumes taps on the banner so they do not reach the views behind it.
        binding.llQuanxian.setOnClickListener { }
        binding.tipCloseIcon.setOnClickListener { binding.llQuanxian.gone() }
        binding.openManualButton.setOnClickListener { activity.StartSelectCity() }
        binding.openButton.setOnClickListener {
            requestLocation(needReLoad = true)
        }
    }

    @SuppressLint("CheckResult")
    fun requestLocation(needReLoad: Boolean) {
        (activity as? AppCompatActivity)?.requestLocationPermission {
            // Inside the permission helper's callback, the banner flag is set and the banner
            // hidden before the area lookup starts.
            SPUtils.putString("isShowDialog", "1")
            binding.llQuanxian.gone()
            var needRelaunchFragments = needReLoad
            (activity as FragmentActivity).requestLocationByArea { bean ->
                updateCity(bean)
                val local = getLocalLocationBean()
                if (!needReLoad && local != null && local.city != bean.city) {
                    needRelaunchFragments = true
                }

                if (needRelaunchFragments) {
                }
            }
        }
    }

    /** 当前为原生页时，让原生页滚到顶部 */
    fun refreshCurrentNative() {
        // Only page 0 is treated as the native page here.
        val position = binding.viewPager2.currentItem
        if (position == 0) {
            nativeFragmentRef?.get()?.scrollToTop()
        }
    }

    private fun loadTopNav() {
        // Skips the request once the list has loaded, so a repeated initData does not rebuild the
        // tabs.
        if (topNavList.isNotEmpty()) return
        val context: Context = activity
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        RetrofitServiceManager.getInstance().create(Api::class.java)
            .url("index.php?m=api&c=Index&a=index_top_nav_v6", map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onFailure(errorMsg: String?) {
                    if (context is IBaseView) {
                        context.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    if (t == null) return
                    if (t.error == 0) {
                        if (!t.data.isJsonNull) {
                            // A null top_nav_data leaves the list empty, renders no tabs and skips
                            // the permission check; on success topNavList is set before
                            // renderTabs, so page callbacks can index it.
                            GsonUtils.fromJsonElement(t.data, TopNavResponse::class.java).top_nav_data?.also {
                                topNavList = it
                                renderTabs(it)
                                checkLocationPermission()
                            }
                        }
                    } else if (t.error == 8888) {
                        MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                            .setOnOkButtonClickListener { _, _ ->
                                EventBus.getDefault().post(t.action_data)
                                false
                            }
                            .setCancelButton("取消") { _, _ -> false }
                    } else if (t.error != 9999 && !t.message.isNullOrEmpty()) {
                        // This map holds only uid, so a logged-out user's map is empty and no
                        // error dialog appears.
                        if (map.isNotEmpty() && !map.containsKey("noToast") && context is IBaseView) {
                            context.dialogShowMessage(-1, "提示", t.message, "确定")
                        }
                    }
                }
            })
    }

    /**
     * An inner class, so the fragments it creates can call back into the pager's permission check
     * and header scroll handling.
     */
    inner class HomeV5PagerAdapter(
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        private var items: List<TopNavBean> = mutableListOf()

        override fun createFragment(position: Int): Fragment {
            val topNavBean = items[position]
            // isNativeHome selects the native fragment; every other item becomes a web fragment
            // built from its action_id.
            return if (topNavBean.isNativeHome) {
                NewHomeNativeFragment().apply {
                    requestLocation = { this@NewHomePager5.checkLocationPermission() }
                    scrollListener = { this@NewHomePager5.updateHeaderScroll(it) }
                    // The weak reference is replaced on each creation, so a recreated native
                    // fragment takes over and a destroyed one is not kept alive.
                    this@NewHomePager5.nativeFragmentRef = WeakReference(this@apply)
                }
            } else {
                NewHomeWebFragment.newInstance(topNavBean.action_id)
            }
        }

        fun setItems(newItems: List<TopNavBean>) {
            this.items = newItems
            // Callers must also rebuild the tabs so the counts match; renderTabs does both.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size
    }

}

/**
 * 通过反射将 ViewPager2 内部 RecyclerView 的触摸斜率放大 4 倍，降低滑动切页的灵敏度。
 */
fun ViewPager2.applyIncreasedTouchSlop() {
    // Reads private fields by reflection; any failure, such as a missing field or a different
    // type, is caught and printed, and the default slop stays.
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.setAccessible(true)
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.setAccessible(true)
        val originalSlop = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 24px becomes 96px.
        touchSlopField.set(recyclerView, originalSlop * 4)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
