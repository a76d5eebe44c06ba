/*
 * Shows one video's detail screen: a player, the uploader's name and avatar, vote and view counts,
 * and a comment list that pages in more comments, with a recommended-video list inflated as its
 * header. On startup, initViews reads the video id from the intent and asks the presenter for the
 * detail. The presenter answers through ActivityView callbacks: showVideoDetail fills the screen
 * and starts the first comment fetch, and showComments adds each page to the comment list. The
 * recommendVideos and comments lists are handed to their adapters, so every change to them is
 * followed by notifyDataSetChanged. The activity listens to the accelerometer only while resumed
 * and releases the players on stop.
 */
package com.lornenex.module.activity_common.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.SendMsgDialog
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.utils.ScrollRecyViewUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.utils.VideoOrientationSensorListener
import com.lornenex.common.widget.VoteNewVideoPlayer
import com.lornenex.module.activity_common.adapter.DetailRecommentVideoAdapter
import com.lornenex.module.activity_common.adapter.VideoCommentsListAdapter
import com.lornenex.module.activity_common.model.CommentData
import com.lornenex.module.activity_common.model.TjVideoData
import com.lornenex.module.activity_common.model.VideoCommentsRsp
import com.lornenex.module.activity_common.model.VideoData
import com.lornenex.module.activity_common.model.VideoDetailRsp
import com.lornenex.module.activity_common.presenter.ActivityPresenter
import com.lornenex.module.activity_common.view.ActivityView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener

/**
 * Acts as both the view the presenter reports to and the load-more listener of the refresh layout,
 * so presenter results and paging both come back into this class.
 */
class ActivityVideoDetailActivity :
    RootActivity<ActivityView, ActivityPresenter>(), ActivityView, OnLoadmoreListener {



    private var headerView: View? = null
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var recommentVideoAdapter: DetailRecommentVideoAdapter
    private lateinit var videoCommentsListAdapter: VideoCommentsListAdapter
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * The same list object is given to recommentVideoAdapter, so it must be changed in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private val recommendVideos: MutableList<TjVideoData> = mutableListOf()
    /**
     * The same list object is given to videoCommentsListAdapter, so it is only cleared and filled
     * in place, never reassigned.
     */
    private val comments: MutableList<CommentData> = mutableListOf()
    private var shareBean: ShareBean? = null
    private var videoData: VideoData? = null
    private var videoId = ""
    /**
     * Both counts are kept as server strings and turned into numbers only when bumped, so a
     * non-numeric value stops the bump without crashing.
     */
    private var voteCount = "0"
    private var viewCount = "0"
    /**
     * When true, the next showComments replaces the list instead of appending to it and scrolls
     * down to the comments.
     */
    private var isRefresh = false;
    /**
     * Decides which way the next message-list click scrolls; each click flips it.
     */
    private var isAtCommentsTop = true/*是否位于列表顶部*/
    private var isClickComments = false/*第一次进入是否点击了评论*/
    /**
     * Comment page to request, starting at 1; onLoadmore raises it and onVideoLoadStarted sets it
     * back to 1.
     */
    private var page = 1
    private lateinit var sensorManager: SensorManager
    private lateinit var sensorEventListener: VideoOrientationSensorListener

    /**
     * Created on the first write-comment click, so visitors who never comment never build the
     * dialog.
     */
    private val sendMsgDialog: SendMsgDialog by lazy { SendMsgDialog(activity) }

    override fun createPresenter() {
        presenter = ActivityPresenter()
    }

    override fun getLayoutResId() =
        R.layout.activity_video_detail_activity

    /**
     * The order matters: readIntentExtras must run before loadVideoDetail so the request carries
     * the video id. initView must run before initRecommendAdapter, which adds to the
     * delegateAdapter built inside initView. initListener comes last because it uses both
     * adapters.
     */
    override fun initViews() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorEventListener = VideoOrientationSensorListener()
        setImmersionBar(com.lornenex.gdmap.R.color.black, false)
        initView()
        readIntentExtras()
        loadVideoDetail()
        initRecommendAdapter()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    override fun onVideoLoadFinished() {
        super.onVideoLoadFinished()
        try {
            voteCount = (voteCount.toInt() + 1).toString()
            findViewById<TextView>(R.id.tvVoteCount).setText(voteCount + "票")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initListener() {
        videoCommentsListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onCommentChildClick(adapter, view, position)
        }

        recommentVideoAdapter.setOnItemClickListener { adapter, view, position ->
            onRecommendItemClick(adapter, view, position)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
              onBackClick(it)
        }

        findViewById<VoteNewVideoPlayer>(R.id.videoplayerDetail).setStartVideoListener {
              onStartVideo()
        }
        findViewById<RoundImageView>(R.id.ivUserIcon).setOnClickListener {
            onUserIconClick(it)
        }
        /*投票*/
        findViewById<StateButton>(R.id.btAddVote).setOnClickListener { v ->
            onAddVoteClick(v)
        }
        findViewById<LinearLayout>(R.id.btWriteComment).setOnClickListener { v ->

            onWriteCommentClick(v)

        }
        findViewById<RelativeLayout>(R.id.rlGoToMessageList).setOnClickListener { v ->

            onMessageListClick(v)
        }
        findViewById<ImageView>(R.id.ivDetailShare).setOnClickListener {

            onShareClick(it)
        }


    }

    private fun onBackClick(v: View){
        finish()
    }

    /**
     * 分享
     */
    private fun onShareClick(v: View) {
        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }

    private fun onMessageListClick(v: View) {
        // Position 0 is the header holding the recommended videos and position 1 is the first
        // comment. The first click goes to the comments and the next one goes back to the header.
        if (isAtCommentsTop) {
            ScrollRecyViewUtils.smoothMoveToPosition(
                findViewById(R.id.rvVideoComments),
                1
            )
        } else {
            ScrollRecyViewUtils.smoothMoveToPosition(findViewById(R.id.rvVideoComments), 0)
        }
        isAtCommentsTop = isAtCommentsTop.not()
    }

    /**
     * 开始播放视频
     */
    private fun onStartVideo(){
        /*视频播放计数*/
        LogUtils.error("setStartVideoListener----", "视频ID=" + videoId)
        // Reports each playback start for this video id. The false flag asks for no loading
        // indicator, so playback is not covered by one.
        presenter.submitAction(mutableMapOf<String, String>().apply {
            this["video_id"] = videoId
        }, false)
    }

    private fun onUserIconClick(it: View){
        videoData?.let {
            FocusLink.handleAction(this, it.action, it.action_id, it.action_text)
        }
    }
    /*写评论*/
    private fun onWriteCommentClick(v: View) {
        // An empty stored uid means nobody is signed in, so the user is sent to the login route
        // and the dialog is not shown.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this, "isLogin", "", "")
            return
        }
        sendMsgDialog.showDialog()
        // The send listener is set again on every click, replacing the earlier one, and it reads
        // the uid and video id when Send is pressed.
        sendMsgDialog.setOnSendClickListener(object : SendMsgDialog.onSendClickListener {
            override fun onSendClick(str: String) {
                presenter.performAction(mutableMapOf<String, String>().apply {
                    this["uid"] = SPUtils.getUid()
                    this["video_id"] = videoId
                    this["comment_content"] = str
                }, true)
            }
        })
    }

    /*点击创建投票*/
    private fun onAddVoteClick(v: View) {
        // Same login check as writing a comment, except that "1" is passed as the action id to the
        // login route.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this, "isLogin", "1", "")
            return
        }
        // Asks the presenter about voting on this video for the signed-in user; the outcome comes
        // back through the view callbacks.
        presenter.fetchVideoState(mutableMapOf<String, String>().apply {
            this["uid"] = SPUtils.getUid()
            this["video_id"] = videoId
        }, true)
    }

    private fun onCommentChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // The name and the avatar of a comment open the same target: the action, action_id and
        // action_text of the comment at that position.
        when (v.id) {
            R.id.realname -> {/*评论UserName*/
                comments[position].apply {
                    FocusLink.handleAction(
                        this@ActivityVideoDetailActivity,
                        action,
                        action_id,
                        action_text
                    )
                }
            }
            R.id.ivUserIcon -> {/*评论UserIcon*/
                comments[position].apply {
                    FocusLink.handleAction(
                        this@ActivityVideoDetailActivity,
                        action,
                        action_id,
                        action_text
                    )
                }
            }
        }
    }

    private fun onRecommendItemClick(adapter: BaseDelegeteAdapter<*>, v: View, position: Int) {
        /*切换视频继续播放*/
        recommendVideos[position].video_id.let {
            // A recommended item with no id opens the detail screen with an empty id; false and 0L
            // are passed so the new screen starts without a saved position.
            startVideoDetailActivity(it ?: "",
                false,
                0L
            )
        }
    }

    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnLoadmoreListener(this)

        // The header is inflated with no parent and then attached to the comment adapter below, so
        // the recommended list scrolls as the first row of the comments list.
        headerView = View.inflate(this, R.layout.header_video_recomend_list, null)
        setupRecyclerView(headerView?.findViewById(R.id.rvVideoDetail))

        videoCommentsListAdapter =
            VideoCommentsListAdapter(R.layout.item_video_comments_list, comments)
        findViewById<RecyclerView>(R.id.rvVideoComments).apply {
            layoutManager = LinearLayoutManager(this@ActivityVideoDetailActivity)
            adapter = videoCommentsListAdapter
        }
        // Because of this header, adapter position 0 is the recommended block and comments start
        // at position 1, which is what the scroll helpers rely on.
        videoCommentsListAdapter.addHeaderView(headerView)
    }

    /**
     * 初始化推荐视频RV
     */
    private fun setupRecyclerView(rvVideoDetail: RecyclerView?) {
        virtualLayoutManager = VirtualLayoutManager(this)
        // False tells vlayout that sub-adapters do not share item view types, so the
        // DelegateAdapter gives each sub-adapter its own types.
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        rvVideoDetail?.apply {
            // Nested scrolling is off so the inner list does not scroll by itself inside the
            // comments list that holds it; the outer list does the scrolling.
            isNestedScrollingEnabled = false
        }

        val viewPool = RecyclerView.RecycledViewPool()
        // Caps cached views per view type: types 0 to 3 keep at most one spare view each, and type
        // 4 keeps up to ten.
        viewPool.setMaxRecycledViews(0, 1)
        viewPool.setMaxRecycledViews(1, 1)
        viewPool.setMaxRecycledViews(2, 1)
        viewPool.setMaxRecycledViews(3, 1)
        viewPool.setMaxRecycledViews(4, 10)
        rvVideoDetail?.layoutManager = virtualLayoutManager
        rvVideoDetail?.setRecycledViewPool(viewPool)
        rvVideoDetail?.adapter = delegateAdapter
    }

    /**
     * 推荐视频列表适配器
     */
    private fun initRecommendAdapter() {
        // A vertical linear layout with side margins given in dp and converted to pixels, 22 dp on
        // the left and 20 dp on the right.
        val layoutHelper: MarginLayoutHelper = LinearLayoutHelper()
        layoutHelper.setMarginLeft(DisplayUtil.dip2px(this, 22))
        layoutHelper.setMarginRight(DisplayUtil.dip2px(this, 20))
        recommentVideoAdapter = DetailRecommentVideoAdapter(
            this,
            layoutHelper,
            R.layout.item_recomment_video_detail,
            recommendVideos
        )
        delegateAdapter.addAdapter(recommentVideoAdapter)
    }

    /**
     * 获取需要传递的数据
     */
    private fun readIntentExtras() {
        // Neither extra is required: without them the screen does not auto-scroll to the comments
        // and the video id is empty.
        isClickComments = intent.getBooleanExtra("isClickComments", false)
        videoId = intent.getStringExtra("videoid") ?: ""

    }

    /**
     * 获取视频详情
     */
    private fun loadVideoDetail() {
        presenter.fetchVideoDetail(mutableMapOf<String, String>().apply {
            this["video_id"] = videoId
        }, true)
    }

    @SuppressLint("SetTextI18n")
    override fun showVideoDetail(rsp: VideoDetailRsp) {
        super.showVideoDetail(rsp)
        // The first comment page is requested as soon as the detail arrives, using the current
        // page, which is 1 on first load.
        loadComments(false)
        shareBean = rsp.share_data
        rsp.video_data?.also {
            videoData = it
            findViewById<VoteNewVideoPlayer>(R.id.videoplayerDetail).apply {
                setUrl(it.video_pic ?: "")
                setUp(it.video_file, "", 0)
                // Playback resumes from the position passed in the intent, or from the start when
                // the extra is absent, and startVideo begins playing at once.
                seekToInAdvance = intent.getLongExtra("CURRENT_PROGRESS", 0)
                startVideo()
                thumbImageView?.also { iv ->
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.loadImageFromFragmentActivity(
                        this@ActivityVideoDetailActivity,
                        it.video_pic,
                        iv
                    )
                }
            }
            GlideUtils.loadImageFromFragmentActivity(
                this@ActivityVideoDetailActivity,
                it.touxiang,
                findViewById<RoundImageView>(R.id.ivUserIcon)
            )
            findViewById<TextView>(R.id.tvUserName).text = it.realname ?: ""
            // A missing view count is stored as an empty string, so the later bump in
            // showEmptyState fails its parse and leaves the label unchanged.
            viewCount = it.current_video_view_num ?: ""
            findViewById<TextView>(R.id.tvViewCount).text = it.current_video_view_num ?: ""
            voteCount = it.current_votes ?: "0"
            findViewById<TextView>(R.id.tvVoteCount).text = (it.current_votes ?: "") + "票"
            findViewById<TextView>(R.id.tvVideoTitle).text = it.video_title ?: ""
            // Voting is offered only when is_end is exactly "0". Otherwise the button is
            // INVISIBLE, so it keeps its space in the layout.
            if (TextUtils.equals("0", it.is_end)) {
                findViewById<StateButton>(R.id.btAddVote).visibility = View.VISIBLE
            } else {
                findViewById<StateButton>(R.id.btAddVote).visibility = View.INVISIBLE
            }
        }

        rsp.tj_video_data?.let {
            // Recommended videos are appended to what the list already holds, not swapped in.
            recommendVideos.addAll(it)
        }
        recommentVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Starts the comment list over: page 1 with isRefresh set, so showComments clears the old
     * comments and scrolls back down to the comments.
     */
    override fun onVideoLoadStarted() {
        super.onVideoLoadStarted()
        page = 1
        isRefresh = true
        loadComments(false)

    }

    private fun loadComments(showLoading: Boolean) {
        presenter.fetchComments(mutableMapOf<String, String>().apply {
            this["video_id"] = videoId
            this["page"] = page.toString() + ""
        }, showLoading)
    }

    override fun showVoteResult() {
        super.showVoteResult()
        // Ends whatever loading or load-more state the refresh layout is showing once the vote
        // result is in.
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlRefresh))
    }

    override fun showComments(rsp: VideoCommentsRsp) {
        super.showComments(rsp)
        if (isRefresh) {
            comments.clear()
        }
        // The count badge appears only for a count that is neither empty nor "0"; for example "5"
        // shows 5, while "" and "0" hide it with GONE.
        if (TextUtils.isEmpty(rsp.comment_count).not()) {
            if (TextUtils.equals("0", rsp.comment_count).not()) {
                findViewById<StateButton>(R.id.btMessageCounts).visibility = View.VISIBLE
                findViewById<StateButton>(R.id.btMessageCounts).text =
                    rsp.comment_count ?: "0"
            } else {
                findViewById<StateButton>(R.id.btMessageCounts).visibility = View.GONE
            }
        } else {
            findViewById<StateButton>(R.id.btMessageCounts).visibility = View.GONE
        }
        rsp.comment_data?.let {
            comments.addAll(it)
        }
        videoCommentsListAdapter.notifyDataSetChanged()
        // An empty or missing page is taken to be the end of the list and stops further load-more.
        // Any non-empty page turns load-more back on, so a later refresh can page again.
        if (rsp.comment_data.isNullOrEmpty())
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData();
        else
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData();
        ThrowLayoutUtils.loadFinish(findViewById<SmartRefreshLayout>(R.id.srlRefresh))
        // Auto-scrolls either on the first load when the screen was opened from a comment click,
        // or after a refresh. The 200 ms delay gives the list time to lay out the new rows before
        // it moves.
        if (isClickComments || isRefresh) {
            /*第一次点击评论,滑到评论位置*/
            findViewById<RecyclerView>(R.id.rvVideoComments).postDelayed({
                scrollToComments()
            }, 200)

        }

    }

    /**
     * 滚动到评论区域
     */
    private fun scrollToComments() {
        ScrollRecyViewUtils.smoothMoveToPosition(
            findViewById<RecyclerView>(R.id.rvVideoComments),
            1
        )
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page += 1
        // Loading more must append and must not jump, so both the refresh flag and the one-time
        // scroll flag are cleared before the next page is fetched.
        isClickComments = false
        isRefresh = false
        loadComments(false)
    }

    /**
     * Presenter callback that adds one to the shown view count, e.g. "40" becomes "41". An empty
     * or non-numeric count is caught and leaves the label as it is.
     */
    override fun showEmptyState() {
        super.showEmptyState()
        try {
            viewCount = (viewCount.toInt() + 1).toString()
            findViewById<TextView>(R.id.tvViewCount).text = viewCount
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // When the player handles the back press itself, such as leaving full screen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onPause() {
        super.onPause()
        //取消监听
        sensorManager.unregisterListener(sensorEventListener)
    }

    override fun onResume() {
        super.onResume()
        //在resume的时候调用
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The listener is registered on every resume and removed on every pause, so it is never
        // registered twice.
        sensorManager.registerListener(
            sensorEventListener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onStop() {
        super.onStop()
        // Releases every player when the screen is no longer visible, so nothing keeps playing in
        // the background.
        Jzvd.releaseAllVideos()
    }

    companion object {}

}
