/*
 * Shows a paged list of courses under a banner header, with a search field and a title bar that
 * fades in as the list scrolls. Each request goes through the presenter with the stored uid, the
 * current page and the search keyword. showUserList then either replaces or extends courseList,
 * depending on isRefreshMode, which onRefresh and onLoadmore set before each request. Two search
 * fields, the one looked up by id and the one in the list header, use this activity as their text
 * and editor listener, so both write the single searchKeyword that titleViewColor copies back into
 * them.
 */
package com.lornenex.module.course.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.common.utils.EditTextUtil
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.course.adapter.CourseListAllAdapter
import com.lornenex.module.course.model.CourseDatas
import com.lornenex.module.course.model.CourseUserListRsp
import com.lornenex.module.course.model.TopAdData
import com.lornenex.module.course.presenter.CourseListUserPresenter
import com.lornenex.module.course.view.CourseUserListView
import com.lornenex.sporteducation.R
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.DisplayUtil
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent

class CourseListActivity:RootActivity<CourseUserListView, CourseListUserPresenter>(),
    OnRefreshLoadmoreListener,CourseUserListView,TextWatcher,TextView.OnEditorActionListener,GradientScrollImp.GradientScrollViewItf {

    /**
     * Backing list handed to the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private val courseList = mutableListOf<CourseDatas>()
    private lateinit var courseBanner: XBanner
    private lateinit var courseListAdapter: CourseListAllAdapter
    /**
     * True while the pending response belongs to a pull-to-refresh or search, which makes
     * showUserList clear courseList first; false for load-more, which appends.
     */
    private var isRefreshMode = false
    private val topAdList = mutableListOf<TopAdData>()
    /**
     * One-based page sent with each request; onRefresh resets it to 1 and each onLoadmore adds
     * one, so a refresh followed by two load-mores asks for page 3.
     */
    private var pageNumber = 1
    /**
     * Holds whatever text the search field that last changed now contains, set in onTextChanged,
     * and is sent as the search parameter.
     */
    private var searchKeyword:String = ""
    private lateinit var searchEditText: EditText
    private lateinit var clearIcon:ImageView
    private lateinit var hintView:TextView
    /**
     * Alpha seen on the previous titleViewColor call, starting fully opaque, used to detect the
     * bar fading out.
     */
    private var lastAlpha: Int = 255
    /**
     * Replaced only when a response carries share data; the title bar's right button does nothing
     * while it is null.
     */
    private var shareBean: ShareBean? = null
    private lateinit var gradientScroll: GradientScrollImp

    /**
     * Receives an alpha for the title bar; only alpha is used, over a fixed blue. A drop of 2 or
     * more since the last call, for example 250 to 247, hides the cursors. Both fields are then
     * rewritten with searchKeyword and the caret is put at its end; setText fires onTextChanged,
     * which stores the same keyword again.
     */
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        findViewById<TitleBar>(GdmapR.id.titleBar).setBackgroundColor(Color.argb(alpha,0x37, 0x83, 0xD4))
        if (lastAlpha - alpha >= 2 ) {
            hideCursor(findViewById<EditText>(R.id.etCourseSearch))
            hideCursor(searchEditText)
        }
        lastAlpha = alpha
        findViewById<EditText>(R.id.etCourseSearch).setText(searchKeyword)
        searchEditText.setText(searchKeyword)
        findViewById<EditText>(R.id.etCourseSearch).setSelection(searchKeyword.length)
        searchEditText.setSelection(searchKeyword.length)

        // At exactly 250 or 249 the hint is shown only when the keyword is empty; the rlSearch
        // visibility set here is overwritten by the block below.
        if(alpha == 250) {
            findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.VISIBLE
            if (!TextUtils.isEmpty(searchKeyword)) {
                LogUtils.error("titleViewColor250",searchKeyword)
                hintView.visibility =  View.GONE
            } else {
                hintView.visibility =  View.VISIBLE
            }

        }
        if(alpha == 249){
            findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.GONE
            if (!TextUtils.isEmpty(searchKeyword)) {
                LogUtils.error("titleViewColor249",searchKeyword)
                hintView.visibility =  View.GONE
            } else {
                hintView.visibility =  View.VISIBLE
            }
        }
        // From 250 up the search row replaces the title and the bar's line shows; below that the
        // title text returns and the search row hides.
        if(alpha >= 250){
            findViewById<TitleBar>(GdmapR.id.titleBar).setTitle("")
            findViewById<TitleBar>(GdmapR.id.titleBar).setLineVisible(true)
            findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.VISIBLE
        } else {
            findViewById<TitleBar>(GdmapR.id.titleBar).setLineVisible(false)
            findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.GONE
            findViewById<TitleBar>(GdmapR.id.titleBar).setTitle("课程")
        }
    }

    /**
     * Order matters: initData creates the adapter that initView adds the header to, and
     * initListener uses header views that initView assigns. The first request shows progress;
     * later ones from refresh or load-more do not.
     */
    override fun initViews() {
        //友盟统计
        MobclickAgent.onEvent(this.activity,"Course_list")
        initData()
        initRequest(true)
        initView()
        initListener()
    }

    /**
     * Makes the field unfocusable and hides its caret, but only when the caret and both focus
     * flags are all on; a null field is ignored.
     */
    private fun hideCursor(etName: EditText?) {
        if (etName != null) {
            if (etName.isCursorVisible && etName.isFocusable && etName.isFocusableInTouchMode) {
                etName.isCursorVisible = false
                etName.isFocusable = false
                etName.isFocusableInTouchMode = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_course_list
    }

    override fun initTitleView() {
        findViewById<TitleBar>(GdmapR.id.titleBar).setBackgroundColor(Color.argb(0,0x37, 0x83, 0xD4))
        findViewById<TitleBar>(GdmapR.id.titleBar).titleView.setTextColor(Color.argb(255,255, 255, 255))
    }

    override fun createPresenter() {
        presenter = CourseListUserPresenter()
    }

    /**
     * Both loading callbacks end any running refresh or load-more and mark the list as having no
     * more data.
     */
    override fun showUserLoading() {
        finishRefreshAndLoad()
        findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).finishLoadmoreWithNoMoreData()
    }

    override fun hideUserLoading() {
        finishRefreshAndLoad()
        findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).finishLoadmoreWithNoMoreData()
    }

    /**
     * Needs courseBanner and the adapter to be set up. Ads replace topAdList and rebuild the
     * banner; courses are appended after an optional clear, then the whole list is redrawn.
     */
    override fun showUserList(rsp: CourseUserListRsp) {

        if (isRefreshMode) {
            courseList.clear()
        }

        rsp.share_data?.let {
            shareBean = it
        }

        rsp.top_ad_data?.let {
            topAdList.clear()
            topAdList.addAll(it)
            initBanner(courseBanner)
        }

        rsp.course_data?.let {
            courseList.addAll(it)
        }
        courseListAdapter.notifyDataSetChanged()

        // Empty or missing courses on a load-more end paging; on a refresh they clear the no-more
        // flag so the user can load again. Any other result also clears the flag and stops both
        // indicators.
        if(rsp.course_data == null || rsp.course_data?.isEmpty() == true)  {
            if (!isRefreshMode) {
                findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).finishLoadmoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).resetNoMoreData()
                finishRefreshAndLoad()
            }
        } else {
            /**
             * 无论刷新开是加载开都结束刷新和加载
             */
            findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).resetNoMoreData()
            finishRefreshAndLoad()
        }
    }

    /**
     * 结束刷新和加载
     */
    private fun finishRefreshAndLoad() {
        findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).finishLoadmore()
    }

    /**
     * Binds the adapter to courseList so later changes to that list reach the RecyclerView.
     */
    private fun initData() {
        courseListAdapter = CourseListAllAdapter(R.layout.item_course_list_all, courseList)
        findViewById<RecyclerView>(R.id.rvCourseList).apply {
            val linearLayoutManager = LinearLayoutManager(this@CourseListActivity)
            layoutManager = linearLayoutManager
            adapter = courseListAdapter
        }
    }

    private fun initListener() {
        findViewById<EditText>(R.id.etCourseSearch).addTextChangedListener(this)
        findViewById<EditText>(R.id.etCourseSearch).setOnEditorActionListener(this)
        findViewById<TitleBar>(GdmapR.id.titleBar).setOnTitleBarListener(object: OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }
            override fun onTitleClick(v: View?) {

            }
            // Opens the share dialog only once a response has supplied share data.
            override fun onRightClick(v: View?) {
                shareBean?.let {
                    ShareUtils.showShareDialog(this@CourseListActivity, it)
                }
            }
        })
        courseListAdapter.setOnItemClickListener { adapter, view, position ->
            onCourseItemClick(adapter, view, position)
        }
        searchEditText.setOnClickListener {
            onSearchClick(it)
        }
        clearIcon.setOnClickListener {
            onClearTextClick(it)
        }
        findViewById<ImageView>(R.id.clearText).setOnClickListener {
            onClearClick(it)
        }
        findViewById<EditText>(R.id.etCourseSearch).setOnClickListener {
            onSearchEditClick(it)
        }
        // Both fields start with caret and focus switched off; their taps are handled by the click
        // listeners set above.
        hideCursor(findViewById<EditText>(R.id.etCourseSearch))
        hideCursor(searchEditText)
    }

    private fun onSearchClick(v: View) {
        EditTextUtil.searchPoint(this, searchEditText)
    }

    /**
     * Clearing the text fires onTextChanged, which empties searchKeyword, hides the clear icons
     * and shows the hint; no new request is made.
     */
    private fun onClearTextClick(v: View) {
        searchEditText.setText("")
        findViewById<EditText>(R.id.etCourseSearch).setText("")
    }

    private fun onClearClick(v: View) {
        searchEditText.setText("")
        findViewById<EditText>(R.id.etCourseSearch).setText("")
    }

    private fun onSearchEditClick(v: View) {
        EditTextUtil.searchPoint(this, findViewById<EditText>(R.id.etCourseSearch))
    }
    /**
     * The uid comes from shared preferences with an empty default; the keyword may also be empty.
     */
    private fun initRequest(isProgress: Boolean) {
        val map = mutableMapOf<String,String>()
        val uid = SPUtils.getString2("uid", "")
        map["uid"] = uid
        map["page"] = pageNumber.toString()
        map["search"] = searchKeyword
        presenter.loadUserCourseList(map,isProgress)
    }
    private fun initView() {
        noStatusImmersionBar(false,false)
        findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse).setOnRefreshLoadmoreListener(this)

        // GradientScrollImp gets this activity as its interface, the list to watch and a 196 dp
        // height converted to pixels.
        gradientScroll = GradientScrollImp(this)
        gradientScroll.setRecyclerView(findViewById<RecyclerView>(R.id.rvCourseList))
        gradientScroll.initScrollListener()
        gradientScroll.setGradientHeight(DisplayUtil.dp2px(this,196F))

        // The header holds the banner and a second search field with its clear icon and hint; it
        // is added to the adapter as a header row, so it scrolls with the list.
        val headerView = View.inflate(this,R.layout.header_course_list,null)
        courseBanner = headerView.findViewById(R.id.xbCourseBanner)
        searchEditText = headerView.findViewById<View>(R.id.etCourseSearch) as EditText
        clearIcon = headerView.findViewById<View>(R.id.clearText) as ImageView
        hintView = headerView.findViewById(R.id.tvHint)
        searchEditText.addTextChangedListener(this)
        searchEditText.setOnEditorActionListener(this)
        courseListAdapter.addHeaderView(headerView)
    }

    /**
     * Each call gives the banner the current topAdList and registers image loading and click
     * callbacks that index into that list by position.
     */
    private fun initBanner(courseBanner:XBanner) {
        courseBanner.let {
            it.setData(R.layout.item_course_banner_list,topAdList,null)
            it.loadImage { _, _, view, position ->
                loadBannerImage(view, position)
            }

            it.setOnItemClickListener { _, _, _, position ->
                onBannerClick(position)
            }
        }
    }

    private fun onBannerClick(position: Int) {
        FocusLink.handleAction(this,topAdList[position].ad_go_action,topAdList[position].ad_go_action_id,topAdList[position].ad_go_action_text)
    }

    private fun loadBannerImage(view: View, position: Int) {
        val imageView = view.findViewById<ImageView>(R.id.ivBannerCourse)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtils.loadImageFromFragmentActivity(this, topAdList[position].ad_pic, imageView)

    }

    /**
     * The position indexes courseList directly.
     */
    private fun onCourseItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        FocusLink.handleAction(this,courseList[position].action,courseList[position].action_id,
            courseList[position].action_text)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Only stores the keyword and toggles the clear icons and hint; searching waits for the
     * keyboard's search action. The hint becomes INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        searchKeyword = s.toString()
        if (TextUtils.isEmpty(searchKeyword)) {
            clearIcon.visibility = View.GONE
            findViewById<ImageView>(R.id.clearText).visibility = View.GONE
            hintView.visibility =  View.VISIBLE
        } else {
            hintView.visibility =  View.INVISIBLE
            clearIcon.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.clearText).visibility = View.VISIBLE
        }
    }

    /**
     * The search action hides the keyboard and runs a refresh from page 1 with the current
     * keyword, returning true to consume it; other actions return false so default handling
     * continues.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v != null) {
                hideKeyboard(v)
            }
            onRefresh(findViewById<SmartRefreshLayout>(R.id.srlRefreshCourse))
            return true
        }
        return false
    }

    private fun hideKeyboard(v:View) {
        /*隐藏软键盘*/
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            v.windowToken,
            0
        )
    }

    /**
     * Both handlers set the page and mode before requesting, since showUserList reads
     * isRefreshMode to decide between replacing and appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        pageNumber = 1
        isRefreshMode = true
        initRequest(false)
    }
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        pageNumber++
        isRefreshMode = false
        initRequest(false)
    }

}
