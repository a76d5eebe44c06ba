/*
 * Shows a vote activity's video list with a collapsible header, search, sort and stage filters, a
 * winners list, sharing and inline video playback. Every list request goes through initRequest,
 * which copies the current page, search text, sort type and stage number into one reused map for
 * the presenter. showNoteList then replaces or extends videoList, depending on the refreshing
 * flag, and rebuilds the three popup option lists. A search, filter change, retry or
 * pull-to-refresh resets page to 1 and sets refreshing, while load-more advances page and clears
 * it. Voting and playing record the touched row in currentPosition or viewPosition, so that
 * onVideoLoadFinished and showEmptyState can raise that row's counter with a payload update.
 */
package com.lornenex.module.activity_common.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.adapter.BaseQuickPayloadsAdapter
import com.lornenex.common.utils.ScrollRecyViewUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.utils.VideoOrientationSensorListener
import com.lornenex.common.widget.CustomSelectListWindow
import com.lornenex.gdmap.R.color
import com.lornenex.module.activity_common.adapter.ActivityNoteListNewAdapter
import com.lornenex.module.activity_common.model.ActivityNoteListRsp
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.activity_common.model.VideoCommentsRsp
import com.lornenex.module.activity_common.model.VideoDetailRsp
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.activity_common.model.VoteVideoData
import com.lornenex.module.activity_common.model.WinListData
import com.lornenex.module.activity_common.presenter.ActivityPresenter
import com.lornenex.module.activity_common.view.ActivityView
import com.lornenex.module.authentication.ui.activity.startRealNameAuthenticationFrom
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.android.material.appbar.AppBarLayout
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_vote_new_activity.*

class ActivityVoteNewActivity :
    RootActivity<ActivityView, ActivityPresenter>(),
    ActivityView, OnRefreshLoadmoreListener, AndroidExtensions by AndroidExtensionsImpl() {

    // Built in initData over videoList itself, so changes to videoList appear after a notify call;
    // initListener attaches listeners to it, so initData must run first.
    private lateinit var noteAdapter: ActivityNoteListNewAdapter
    private lateinit var sensorManager: SensorManager
    // Registered for the accelerometer in onResume and unregistered in onPause; both sensor fields
    // are lateinit and assigned in initViews.
    private lateinit var sensorListener: VideoOrientationSensorListener
    // Filled from activity_rule_url by showNoteList; until a response arrives it stays empty, and
    // onAgreementClick passes that empty value on.
    private var ruleUrl = ""

    // When true, the next showNoteList clears videoList before adding the page and scrolls back to
    // the top; onLoadmore is the only place that sets it to false.
    private var refreshing = false
    // Sent as search_sort and replaced by the value of whichever sort option is chosen.
    private var sortType = "1"
    // Shared by both search fields: either TextWatcher overwrites it on every change, and
    // onAppBarOffsetChanged copies it into whichever field becomes visible.
    private var searchContent = ""
    // Sent as stage_num and set from the chosen entry of stageOptions.
    private var stageNum = ""
    // One-based page sent with each request; it is reset to 1 on every refresh, search or filter
    // change and incremented on load-more.
    private var page = 1
    // Row of the last vote tap, read by onVideoLoadFinished.
    private var currentPosition = 0
    // Row whose video last started, read by showEmptyState.
    private var viewPosition = 0
    // Holds the player of whichever row attached last, or null when that row has no videoplayer
    // view.
    private var videoPlayer: Jzvd? = null
    private var shareBean: ShareBean? = null

    // Reused for every list request; initRequest overwrites all five keys each time, so no value
    // from an earlier call survives.
    private val requestParams = mutableMapOf<String, String>()

    private val videoList = mutableListOf<VoteVideoData>()
    private val sortOptions = mutableListOf<SelectListDataEntity>()
    private val stageOptions = mutableListOf<SelectListDataEntity>()
    private val giftOptions = mutableListOf<SelectListDataEntity>()

    // Label of the active sort; a selection triggers a new request only when its text differs from
    // this one.
    private var sortLabel = "按时间排序"
    // Plays the same role for the stage popup; the first selection is compared against this
    // default text.
    private var stageLabel = "期数选择"
    private var giftName = ""
    // Kept from the last list response so that a winners-popup selection can index the entry that
    // produced each gift option.
    private var winListData: List<WinListData>? = null

    // Created on first use and then shared by both sort buttons, so each click sets its data,
    // value and callback again.
    private val sortPopWindow by lazy {
        CustomSelectListWindow(this, 1, 1)
    }
    private val stagePopWindow by lazy {
        CustomSelectListWindow(this, 1, 1)
    }

    private val giftPopWindow by lazy {
        CustomSelectListWindow(this, 1, 1)
    }

    override fun getLayoutResId(): Int = R.layout.activity_vote_new_activity


    override fun createPresenter() {
        presenter = ActivityPresenter()
    }

    private fun initData() {
        noteAdapter = ActivityNoteListNewAdapter(R.layout.item_activity_note_list_new, videoList)
        rvActivityVotes.run {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            adapter = noteAdapter
            layoutManager = LinearLayoutManager(this@ActivityVoteNewActivity)
            // Watches rows entering and leaving the window, so that playback tied to a row can end
            // when that row scrolls away.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    videoPlayer = view.findViewById(R.id.videoplayer)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    val videoPlayer = view.findViewById<Jzvd>(R.id.videoplayer)
                    val currentJzvd = Jzvd.CURRENT_JZVD
                    // A row counts as playing when its player's data source contains the URL of
                    // Jzvd.CURRENT_JZVD; a detached row that played something else leaves playback
                    // alone.
                    if (videoPlayer != null && currentJzvd != null && videoPlayer.jzDataSource?.containsTheUrl(currentJzvd.jzDataSource.getCurrentUrl()) == true) { //jzd和正在播放的一样
                        val currentJzvd = Jzvd.CURRENT_JZVD
                        if (currentJzvd != null && currentJzvd.screen != 1) { //不是全屏
                            // Only a non-fullscreen player is released, so a list scrolling behind
                            // a fullscreen video does not stop it.
                            Jzvd.releaseAllVideos()
                        }
                    }
                }

            })
        }

    }

    private fun initListener() {
        tvSelectedQ.setOnClickListener {
            onStageSelectClick(it)
        }


        //网络请求失败的时候回调
        throwLayoutView.setRetryListener {
            onRetry2()
        }

        ivAddVideo.setOnClickListener {
            onAddVideoClick(it)
        }

        btActivityAgre.setOnClickListener {
            onAgreementClick(it)
        }

        btActivityGiftList.setOnClickListener {
            onGiftListClick(it)
        }

        ivBack.setOnClickListener {
            onBackClick(it)
        }

        ivShare.setOnClickListener {
            onShareClick(it)
        }

        // Runs on every header offset change; onAppBarOffsetChanged swaps between the expanded and
        // collapsed tab bars.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        //列表刷新加载
        srlVoteVideo.setOnRefreshLoadmoreListener(this)

        // The keyboard's search action starts a fresh first-page request with a loading indicator;
        // searchContent already holds the text from the TextWatcher, and returning false for other
        // actions leaves them to default handling.
        etSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.hideSoftInput()
                    refreshing = true
                    page = 1
                    initRequest(true)
                    return true
                }
                return false
            }
        })

        //搜索回车
        etSearchTextTop.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.hideSoftInput()
                    refreshing = true
                    page = 1
                    initRequest(true)
                    return true
                }
                return false
            }
        })

        tvSortVideoVoteView.setOnClickListener {
            onSortClick(it)
        }

        tvSortVideoVoteViewTop.setOnClickListener {
            onSortTopClick(it)
        }

        etSearchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every change, including setText calls from onAppBarOffsetChanged, so
            // searchContent always mirrors the field changed last.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchContent = s.toString()
            }

        })

        etSearchTextTop.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchContent = s.toString()
            }
        })

        noteAdapter.setStartVideoListener(object :
                ActivityNoteListNewAdapter.onStartVideoAdapterListener {
            override fun onStartVideo(position: Int) {
                // viewPosition is used by playing only, and currentPosition by voting, so
                // showEmptyState and onVideoLoadFinished each update the row of their own action.
                viewPosition = position
                LogUtils.error("setStartVideoListener----$position", "视频ID=${videoList[position].video_id ?: ""}")
                // Reports the started video by id; a null video_id is sent as an empty string.
                val map = mutableMapOf<String, String>()
                map["video_id"] = videoList[position].video_id ?: ""
                presenter.submitAction(map,false)
            }
        })
        //列表点击
        noteAdapter.setOnItemClickListener { adapter, view, i ->
            onVideoItemClick(adapter, view, i)
        }
        // Child clicks are routed by view id in onVideoChildClick: the vote button, the user icon
        // or the comment count.
        noteAdapter.setOnItemChildClickListener { adapter, view, i ->
            onVideoChildClick(adapter, view, i)
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun View.hideSoftInput() {
        // Uses the view's own window token, so the keyboard closes for the window holding the
        // field that sent the action.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }


    /**
     * 请求笔记数据
     */
    private fun initRequest(showLoading: Boolean) {
        // The uid is read again on every request, so a login between calls is picked up. After one
        // load-more from the first page, page is sent as "2" while the filter keys keep their
        // values.
        requestParams["uid"] = SPUtils.getUid()
        requestParams["page"] = page.toString()
        requestParams["search_content"] = searchContent
        requestParams["search_sort"] = sortType
        requestParams["stage_num"] = stageNum
        presenter.fetchNoteList(requestParams, showLoading)
    }


    override fun initViews() {
        // The sensor objects are lateinit and used by onResume and onPause, so they are created
        // before anything else here.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensorListener = VideoOrientationSensorListener()
        noStatusImmersionBar(false, false)
        initRequest(true)
        // initData has to come before initListener, because the listeners are attached to the
        // noteAdapter it creates.
        initData()
        initListener()
    }

    override fun showNoteList(rsp: ActivityNoteListRsp) {
        super.showNoteList(rsp)
        winListData = rsp.win_list_data
        ruleUrl = rsp.activity_rule_url ?: ""
        etSearchTextTop.hint = rsp.search_content ?: ""
        etSearchText.hint = rsp.search_content ?: ""
        shareBean = rsp.share_data
        // A refresh replaces the rows; with refreshing false the new page is appended.
        if (refreshing) {
            videoList.clear()
        }
        // The option lists are rebuilt from every response, so load-more pages never duplicate
        // entries and the popups show the latest server options.
        stageOptions.clear()
        giftOptions.clear()
        sortOptions.clear()

        // giftOptions keeps the order of winListData, which onGiftListClick relies on when it maps
        // a chosen position back to an entry.
        winListData?.forEach {
            val data = SelectListDataEntity(false, "${it.title ?: ""}", "")
            giftOptions.add(data)
        }
        rsp.stage_data?.forEach {
            val data = SelectListDataEntity(false, "${it.stage_name ?: ""}", "${it.stage_num ?: ""}")
            stageOptions.add(data)
        }
        rsp.sort_data?.forEach {
            val data = SelectListDataEntity(false, "${it.name ?: ""}", "${it.value ?: ""}")
            sortOptions.add(data)
        }

        GlideUtils.loadImageFromFragmentActivity(
            this,
            rsp.top_pic ?: "",
            ivBgIcon
        )
        rsp.video_data?.let { videoList.addAll(it) }
        // A missing or empty page turns off further load-more, and a non-empty page turns it back
        // on after an earlier end.
        if (rsp.video_data.isNullOrEmpty()) {
            srlVoteVideo.finishLoadmoreWithNoMoreData()
        } else {
            srlVoteVideo.resetNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(srlVoteVideo)
        ThrowLayoutUtils.showLayout(throwLayoutView, srlVoteVideo, videoList.size)
        noteAdapter.notifyDataSetChanged()

        // Only a refresh that returned rows expands the header and scrolls to the first row;
        // appended pages leave the scroll position as it is.
        if (refreshing && videoList.size > 0) {
            app_bar.setExpanded(true)
            ScrollRecyViewUtils.smoothMoveToPosition(rvActivityVotes, 0)
        }
    }

    override fun showVoteResult() {
        super.showVoteResult()
    }


    override fun showSignResult(rsp: VideoSignRsp) {
        super.showSignResult(rsp)
    }

    /**
     * 视频上传资格校验回调
     */
    override fun showAddVideoCheck(rsp: AddVideoCheckRsp) {
        super.showAddVideoCheck(rsp)
        // "Y" sends the user to real-name verification; any other value, null included, opens the
        // upload screen with the tips text.
        if (TextUtils.equals(rsp.is_need_renzheng, "Y")) {
            startRealNameAuthenticationFrom("G", "activity")
        } else {
            startUploadVideo(this, rsp.tips_content ?: "")
        }
    }

    override fun onSignCompleted() {
        super.onSignCompleted()
    }

    override fun showVideoDetail(rsp: VideoDetailRsp) {
        super.showVideoDetail(rsp)
    }

    override fun showComments(rsp: VideoCommentsRsp) {
        super.showComments(rsp)
    }

    override fun onVideoLoadStarted() {
        super.onVideoLoadStarted()
    }

    //文件上传成功回调Activity成功刷新数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 combined with RESULT_OK reloads the list. It goes through the same
        // path as pull-to-refresh, so no loading indicator is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            onRefresh(srlVoteVideo)
        }
    }


    override fun showEmptyState() {
        super.showEmptyState()
        try {
            // The view count is stored as a string: "41" becomes "42" and a null stays null. A
            // non-numeric value or an out-of-range viewPosition throws and is caught, which leaves
            // the row unchanged.
            videoList[viewPosition].current_video_view_num =
                videoList[viewPosition].current_video_view_num?.toInt()?.plus(1)?.toString()
            // Passing the count's view id as the payload lets the adapter rebind only that part of
            // the row.
            noteAdapter.notifyItemChanged(viewPosition, R.id.tvViewCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Switches the empty or content layout from the current list size and ends any running refresh
    // or load-more animation.
    override fun onNoteListEmpty() {
        super.onNoteListEmpty()
        ThrowLayoutUtils.showLayout(throwLayoutView, srlVoteVideo, videoList.size)
        ThrowLayoutUtils.loadFinish(srlVoteVideo)
    }


    private fun onSortClick(view: View) {
        view.let {
            // Options come from the latest response. This popup is anchored on viewPopWindowView,
            // while onSortTopClick anchors the same window on viewPopWindowViewTop.
            sortPopWindow.setSelectedData(sortOptions)
            sortPopWindow.showPopupWindow(viewPopWindowView)
            sortPopWindow.setValue(sortLabel)
            sortPopWindow.setCallBack(object : CustomSelectListWindow.CallBack {
                override fun onSelected(data: String, postion: Int) {
                    data.let {
                        sortPopWindow.setValue(it)
                        tvSortVideoVoteViewTop.text = it
                        tvSortVideoVoteView.text = it
                        // sortType always follows the chosen index, but a request starts only when
                        // the label changed, so picking the current sort again sends nothing.
                        sortType = sortOptions[postion].value
                        if (!TextUtils.equals(sortLabel, it)) {
                            page = 1
                            refreshing = true
                            initRequest(true)
                        }
                        sortLabel = it
                    }
                }
            })
        }
    }

    private fun onSortTopClick(view: View) {
        view.let {
            sortPopWindow.setSelectedData(sortOptions)
            sortPopWindow.showPopupWindow(viewPopWindowViewTop)
            sortPopWindow.setValue(sortLabel)
            sortPopWindow.setCallBack(object : CustomSelectListWindow.CallBack {
                override fun onSelected(data: String, postion: Int) {
                    data.let {
                        sortPopWindow.setValue(it)
                        tvSortVideoVoteViewTop.text = it
                        tvSortVideoVoteView.text = it
                        sortType = sortOptions[postion].value
                        if (!TextUtils.equals(sortLabel, it)) {
                            page = 1
                            refreshing = true
                            initRequest(true)
                        }
                        sortLabel = it
                    }
                }
            })
        }
    }

    /**
     * 播放选择期数弹窗
     */
    private fun onStageSelectClick(view: View) {
        view.let {
            stagePopWindow.setSelectedData(stageOptions)
            stagePopWindow.showPopupWindow(viewPopSelectedQ)
            stagePopWindow.setValue(stageLabel)
            stagePopWindow.setCallBack(object : CustomSelectListWindow.CallBack {
                override fun onSelected(data: String, postion: Int) {
                    data.let {
                        stagePopWindow.setValue(it)
                        tvSelectedQ.text = it
                        // The stage number follows the chosen index; choosing an option whose
                        // label matches the current one sends no request.
                        stageNum = stageOptions[postion].value
                        if (!TextUtils.equals(stageLabel, it)) {
                            page = 1
                            refreshing = true
                            initRequest(true)
                        }
                        stageLabel = it
                    }
                }
            })
        }
    }

    //刷新点击
    private fun onRetry2() {
        // Retry after a failed request reloads the first page, replaces the list and shows the
        // loading indicator.
        refreshing = true
        page = 1
        initRequest(true)
    }

    override fun onBackPressed() {
        // When Jzvd reports that it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the screen releases every player, so no video keeps playing in the background.
        Jzvd.releaseAllVideos()
    }

    //上拉加载
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Requests the next page without the loading indicator; with refreshing false,
        // showNoteList keeps the current rows.
        refreshing = false
        page++
        initRequest(false)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the accelerometer listener runs only while
        // the screen is in the foreground.
        sensorManager.unregisterListener(sensorListener)
    }

    //下拉刷新
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Restarts at page 1 and replaces the list, leaving the progress display to the refresh
        // layout instead of the loading indicator.
        refreshing = true
        page = 1
        initRequest(false)
    }

    override fun onResume() {
        super.onResume()
        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(
            sensorListener,
            accelerometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }



    /**
     * 获奖榜单
     */
    private fun onGiftListClick(view: View) {
        view.let {
            giftPopWindow.setSelectedData(giftOptions)
            giftPopWindow.showPopupWindow(viewActivityGiftList)
            // An empty value marks no entry as selected, because the winners list opens links
            // rather than filtering.
            giftPopWindow.setValue("")
            giftPopWindow.setCallBack(object : CustomSelectListWindow.CallBack {
                override fun onSelected(data: String, postion: Int) {
                    // The position indexes winListData directly, which matches giftOptions because
                    // both were built from the same response in the same order.
                    if (!winListData.isNullOrEmpty()) {
                        winListData?.get(postion)?.let {
                            FocusLink.handleAction(this@ActivityVoteNewActivity, it.action, it.action_id, it.action_id)
                        }
                    }

                }

            })
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(view: View) {
        // Does nothing until a response has supplied share_data.
        shareBean?.let { ShareUtils.showShareDialog(activity, it) }
    }

    private fun onAddVideoClick(view: View) {
        // Without a uid the user is sent to login through FocusLink, and no upload check is
        // requested.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this@ActivityVoteNewActivity,"isLogin","1","")
            return
        }
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        presenter.checkAddVideo(map,true)
    }

    private fun onAgreementClick(view: View) {
        FocusLink.handleAction(this@ActivityVoteNewActivity,"wap",ruleUrl,"")
    }

    private fun onVideoItemClick(adapter: BaseQuickPayloadsAdapter<*, *>, view: View, i: Int) {
        // A row click opens the video detail with false; a comment-count click opens the same
        // screen with true. A null position is passed as 0.
        this@ActivityVoteNewActivity.startVideoDetailActivity(videoList[i].video_id ?: "", false,videoList[i].position?:0)
    }

    private fun onVideoChildClick(adapter: BaseQuickPayloadsAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btAddVote -> {
                //投票
                if (TextUtils.isEmpty(SPUtils.getUid())) {
                    FocusLink.handleAction(this@ActivityVoteNewActivity,"isLogin","1","")
                    return
                }
                // Stored before the request so that onVideoLoadFinished knows which row's vote
                // count to raise.
                currentPosition = position
                val map = mutableMapOf<String, String>()
                map["uid"] = SPUtils.getUid()
                map["video_id"] = videoList[position].video_id ?: ""
                presenter.fetchVideoState(map,true)
            }
            R.id.ivUserIcon -> {
                FocusLink.handleAction(this@ActivityVoteNewActivity,videoList[position].action, videoList[position].action_id, videoList[position].action_text)
            }
            R.id.tvVideoCommentCount -> {
                this@ActivityVoteNewActivity.startVideoDetailActivity(videoList[position].video_id ?: "", true,videoList[position].position?:0)
            }
        }
    }

    /**
     * 顶部隐藏和显示
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, i: Int) {
        // The threshold is dip2px(225) minus dip2px(70). If these give 675 and 210 pixels, it is
        // 465. The offset is 0 when the header is fully expanded and grows more negative as it
        // collapses, so any offset of -465 or lower shows the top bar.
        val appbarHeight = DisplayUtil.dip2px(this, 225) - DisplayUtil.dip2px(this, 70)
        if (-appbarHeight >= i) {
            clTopBg.setBackgroundColor(
                resources.getColor(
                    color.black
                )
            )
            clTabTop.setVisibility(View.VISIBLE)
            // Copying searchContent into the field that becomes visible keeps the typed text
            // across the switch, and setSelection moves the cursor to its end.
            etSearchTextTop.setText(searchContent)
            etSearchTextTop.setSelection(searchContent.length)
            clTab.visibility = View.GONE

        } else {
            etSearchText.setText(searchContent)
            etSearchText.setSelection(searchContent.length)
            clTopBg.setBackgroundColor(
                resources.getColor(
                    color.transparent
                )
            )
            clTabTop.visibility = View.GONE
            clTab.visibility = View.VISIBLE
        }
        LogUtils.error("addOnOffsetChangedListener", "$appbarHeight-------------$i")
    }


    override fun onVideoLoadFinished() {
        try {
            // Uses the same counting as showEmptyState, applied to current_votes at
            // currentPosition: "9" becomes "10". A failed parse or a bad index is caught and
            // leaves the row as it was.
            videoList[currentPosition].current_votes =
                videoList[currentPosition].current_votes?.toInt()?.plus(1)?.toString()
            noteAdapter.notifyItemChanged(currentPosition, R.id.tvVoteCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
