package com.ixvalor.multi_platform_net_course.net_course_video

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.OnVideoCallback
import com.ixvalor.multi_platform_net_course.net_course_video.custom_view.VideoPlayer
import com.ixvalor.multi_platform_net_course.net_course_video.introduce.CommentFragment
import com.ixvalor.multi_platform_net_course.net_course_video.introduce.NetWorkIntroduceFragment
import com.ixvalor.multi_platform_net_course.net_course_video.time.CommentNewsReq
import com.ixvalor.multi_platform_net_course.net_course_video.time.NetWorkCourseTimeFragment
import com.ixvalor.multi_platform_net_course.net_course_video.time.RecomendCourseFragmnet
import com.ixvalor.multi_platform_net_course.net_course_video.time.computeStatus
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.arouter.ShareInterface
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.SendMsgDialog
import com.lornenex.baselib.widget.XCRoundProgressBar
import com.lornenex.baselib.widget.common.ThrowLayout
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.CustomTabEntityImpl
import com.zy.libs.viewpager.OnTabSelectListenerImpl
import com.zy.libs.viewpager.ViewPagerAdapter

/**
 * 网络课程----视频
 * Plays the hours of one net course (the "courseId" extra) above four tabs: introduction,
 * hour list, comments and recommended courses. Hours of a course that is neither free nor open
 * can only be tried for try_see_time; past that the video pauses and offers to open the course.
 * At an hour's confirm_alert_time the video pauses for an 11 second countdown, after which the
 * learner confirms to go on.
 */
class NetCourseVideoActivity : RootActivity<NetCourseVideoView, NetCourseVideoPresenter>(),
    NetCourseVideoView, TimeRefreshDataCallback, VideoItemClickCallback {

    /**
     * The comment tabs (CommentFragment here, CommentOnlineFragment elsewhere) listen to the screen
     * that hosts them. Every member has an empty default.
     */
    interface OnCommentClickListener {
        /** The host's write-comment button was tapped. */
        fun onCommentClick() {}

        /** A comment was posted, so the list is out of date. */
        fun onCommentChanged() {}

        /** The comment tab was selected. */
        fun onCommentSelected() {}
    }

    private var courseId = ""
    private var uid = ""

    /** Both arrive as "Y"/"N" with the course data and decide which hours may be played. */
    private var isFreeCourse = ""
    private var isOpenCourse = ""
    private var courseData: NetCourseDataBean? = null
    private var shareData: ShareBean? = null

    /** Position of the playing hour in the hour list; -1 until one is played. */
    private var playingPosition = -1
    private var playingItem: NetCourseTimeItemBean? = null

    /** Whole seconds of a trial hour that may be watched; 0 when the hour is not a trial. */
    private var trySeeSeconds = 0

    /** Set when the trial limit paused the video, so the popup is shown once per start. */
    var payPopupShown = false

    /** Playback position (ms) at which the confirm countdown starts; 0 when there is none. */
    var adCheckPosition = 0L

    /** True once the countdown has run out, so the confirm button may resume the video. */
    var inAdConfirm = false

    val countDownTimer by lazy(CountDownTimerUtilsInitializer)
    private val compositeDisposable by lazy(CompositeDisposableInitializer)

    /** The text of the comment being posted, set by SendMsgClickListener. */
    var commentContent = ""

    private val sendMsgDialog: SendMsgDialog by lazy { SendMsgDialog(this) }

    private val introduceFragment = NetWorkIntroduceFragment.newInstance()
    private val timeFragment = NetWorkCourseTimeFragment.newInstance()
    private var commentFragment: CommentFragment? = null
    private val fragments = arrayListOf<Fragment>()
    private val curPosition = CurPosition()

    private lateinit var videoPlayer: VideoPlayer
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var confirmLayout: View
    private lateinit var countDownBar: XCRoundProgressBar
    private lateinit var courseNameView: TextView
    private lateinit var viewNumView: TextView
    private lateinit var tagsView: TextView
    private lateinit var priceView: TextView
    private lateinit var openLearningView: TextView
    private lateinit var examView: TextView

    override fun getLayoutResId(): Int = R.layout.activity_net_course_video

    override fun createPresenter() {
        presenter = NetCourseVideoPresenter()
    }

    override fun initViews() {
        courseId = intent.getStringExtra("courseId") ?: ""
        uid = SPUtils.getUid()
        findViews()
        initTitle()
        initPlayer()
        initConfirm()
        timeFragment.setRefreshCallback(this)
        timeFragment.setVideoItemClickCallback(this)
        findViewById<View>(R.id.tv_write_comment).setOnClickListener { showCommentDialog() }
        openLearningView.setOnClickListener { presenter.openNetWorkLearning(uid, courseId) }
        presenter.loadCourseVideoData(uid, courseId, 1)
    }

    private fun findViews() {
        videoPlayer = findViewById(R.id.video_player)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        confirmLayout = findViewById(R.id.layout_confirm)
        countDownBar = findViewById(R.id.pb_count_down)
        courseNameView = findViewById(R.id.tv_course_name)
        viewNumView = findViewById(R.id.tv_view_num)
        tagsView = findViewById(R.id.tv_tags_message)
        priceView = findViewById(R.id.tv_course_price)
        openLearningView = findViewById(R.id.tv_open_learning)
        examView = findViewById(R.id.tv_exam)
    }

    private fun initTitle() {
        initGoBack()
        enableRightImg(R.mipmap.icon_title_share_black) {
            // Share data only comes with a loaded course; before that the tap shows the
            // empty-content toast.
            val share = shareData
            if (share == null) {
                toast(R.string.common_ept_content)
            } else {
                (ARouter.getInstance().build("/service/share_utils").navigation() as ShareInterface?)
                    ?.shareContent(this, share)
            }
        }
    }

    private fun initPlayer() {
        videoPlayer.setStartVideoListener(StartVideoListenerImpl(this))
        videoPlayer.setProgressVideoListener(object : VideoPlayer.onProgressVideoListener {
            override fun onProgress(curPosition: Int, offline: Long, duration: Long) {
                checkTrySee(offline)
                checkConfirm(offline)
            }

            override fun onMoveEndProgress(offline: Long) {
                videoPlayer.setMovePosition(offline)
            }
        })
        videoPlayer.setOnVideoCallback(object : OnVideoCallback {
            override fun onVideoPause() {
                saveLearningRecord()
            }

            override fun onVideoComplete() {
                saveLearningRecord()
                timeFragment.updatePlayingItem(playingPosition, playingPosition, false)
            }

            override fun onVideoResume() {
            }

            override fun onVideoPrepared() {
            }

            override fun onVideoStartPlay() {
            }
        })
    }

    private fun initConfirm() {
        countDownBar.max = 10
        countDownTimer.setListener(CountDownTimerListenerImpl(this, countDownBar))
        findViewById<View>(R.id.tv_confirm_continue).setOnClickListener {
            // The countdown must run out first.
            if (!inAdConfirm) {
                toast(R.string.net_course_confirm_wait)
                return@setOnClickListener
            }
            confirmLayout.visibility = View.GONE
            videoPlayer.videoPlay()
        }
    }

    private fun initTabs(data: NetCourseDataBean?) {
        val titles = resources.getStringArray(R.array.net_course_video_tabs)
        val commentFragment = CommentFragment.newInstance(
            courseId,
            data?.teacher_data?.firstOrNull()?.teacher_id ?: "",
            data?.jigou_data?.teacher_id ?: "",
            !TextUtils.isEmpty(data?.course_source)
        )
        this.commentFragment = commentFragment
        fragments.add(introduceFragment)
        fragments.add(timeFragment)
        fragments.add(commentFragment)
        fragments.add(RecomendCourseFragmnet.newInstance(courseId))
        val tabs = ArrayList<CustomTabEntity>()
        titles.forEach { tabs.add(CustomTabEntityImpl(it)) }
        tabLayout.setTabData(tabs)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        tabLayout.setOnTabSelectListener(OnTabSelectListenerImpl(curPosition, viewPager))
        viewPager.addOnPageChangeListener(TabPageChangeListener(curPosition, tabLayout))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (fragments[position] === commentFragment) {
                    commentFragment.onCommentSelected()
                }
            }
        })
        // The hour list is the tab a learner needs first.
        viewPager.currentItem = 1
    }

    override fun onVideoDetailLoaded(bean: NetCourseVideoBean) {
        hideProgress()
        val data = bean.course_data
        if (fragments.isEmpty()) {
            initTabs(data)
        }
        setTitle(bean.title ?: "")
        shareData = bean.share_data
        courseData = data
        isFreeCourse = data?.course_is_free ?: ""
        isOpenCourse = data?.is_open ?: ""
        showCourseData(data)
        // On the first load the tabs were only just built; the introduction is bound once the
        // pager has created its view.
        if (data != null) {
            if (introduceFragment.view != null) {
                introduceFragment.bindCourseData(data)
            } else {
                viewPager.post { if (introduceFragment.view != null) introduceFragment.bindCourseData(data) }
            }
        }
        val hours = bean.course_hour_data ?: emptyList()
        timeFragment.onTimeListLoaded(TimeListDataSuccess(isFreeCourse, isOpenCourse, hours))
        // The first playable hour is put in the player, not started.
        if (playingItem == null) {
            hours.firstOrNull { computeStatus(isFreeCourse, isOpenCourse, it) in 1..2 }?.let {
                videoPlayer.setUp(it.course_hour_url ?: "", it.course_hour_name ?: "")
            }
        }
    }

    private fun showCourseData(data: NetCourseDataBean?) {
        courseNameView.text = data?.course_name ?: ""
        viewNumView.text = data?.view_num ?: ""
        tagsView.text = data?.tags_message ?: ""
        tagsView.visibility = if (TextUtils.isEmpty(data?.tags_message)) View.GONE else View.VISIBLE
        // A free or opened course needs no opening, so the price and button are hidden.
        val canLearn = "Y" == isFreeCourse || "Y" == isOpenCourse
        priceView.text = data?.course_price ?: ""
        priceView.visibility = if (canLearn) View.GONE else View.VISIBLE
        openLearningView.text = data?.order_price_name ?: getString(R.string.net_course_open_learning)
        openLearningView.visibility = if (canLearn) View.GONE else View.VISIBLE
        val exam = data?.exam_data
        if (exam == null || TextUtils.isEmpty(exam.button_content)) {
            examView.visibility = View.GONE
        } else {
            examView.visibility = View.VISIBLE
            examView.text = exam.button_content
            examView.setOnClickListener {
                openFocusLink(exam.action ?: "", exam.action_id ?: "", exam.action_text ?: "")
            }
        }
    }

    override fun getDataFail(message: String) {
        hideProgress()
        toast(message)
        timeFragment.onTimeListFailed(TimeListDataFail(message))
    }

    override fun refreshPage(page: Int) {
        presenter.loadCourseVideoData(uid, courseId, page)
    }

    override fun onItemClick(position: Int, bean: NetCourseTimeItemBean) {
        when (computeStatus(isFreeCourse, isOpenCourse, bean)) {
            4 -> toast(R.string.net_course_not_online)
            3 -> toast(R.string.net_course_need_open)
            else -> playHour(position, bean)
        }
    }

    override fun onItemViewClick(position: Int, view: View, bean: NetCourseTimeItemBean) {
        val pdf = bean.courseware_pdf ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdf)))
    }

    /**
     * The same hour toggles play and pause. Another hour is loaded, started where the learner
     * left it, and reported as viewed.
     */
    private fun playHour(position: Int, bean: NetCourseTimeItemBean) {
        if (position == playingPosition) {
            videoPlayer.videoPlay()
            timeFragment.updatePlayingItem(position, position, false)
            return
        }
        if (playingItem != null) saveLearningRecord()
        val prePosition = playingPosition
        playingPosition = position
        playingItem = bean
        val isTrial = computeStatus(isFreeCourse, isOpenCourse, bean) == 1
        trySeeSeconds = if (isTrial) bean.gettry_see_timetoSe() else 0
        adCheckPosition = timeTextToSeconds(bean.confirm_alert_time) * 1000L
        inAdConfirm = false
        confirmLayout.visibility = View.GONE
        countDownTimer.cancel()
        val learned = bean.already_learned_second?.toLongOrNull() ?: 0L
        val total = bean.total_learned_second?.toLongOrNull() ?: 0L
        // Forward seeking is allowed only in an hour that has been watched through.
        videoPlayer.setProgressBarVisibility(if (total > 0 && learned >= total) View.VISIBLE else View.GONE)
        videoPlayer.setUp(bean.course_hour_url ?: "", bean.course_hour_name ?: "")
        videoPlayer.seekToInAdvance = if (total > 0 && learned >= total) 0 else learned * 1000
        videoPlayer.startVideo()
        timeFragment.updatePlayingItem(if (prePosition < 0) position else prePosition, position, false)
        presenter.lookVideoRecord(uid, bean.course_hour_id ?: "")
    }

    /** Pauses a trial hour at its limit and offers to open the course, once per start. */
    private fun checkTrySee(position: Long) {
        if (trySeeSeconds <= 0 || payPopupShown) return
        if (position >= trySeeSeconds * 1000L) {
            payPopupShown = true
            if (videoPlayer.state == Jzvd.STATE_PLAYING) videoPlayer.videoPlay()
            showPayDialog()
        }
    }

    /** At adCheckPosition the video pauses and the countdown starts. */
    private fun checkConfirm(position: Long) {
        if (adCheckPosition <= 0 || position < adCheckPosition) return
        if (confirmLayout.visibility == View.VISIBLE) return
        if (videoPlayer.state == Jzvd.STATE_PLAYING) videoPlayer.videoPlay()
        confirmLayout.visibility = View.VISIBLE
        countDownBar.progress = countDownBar.max
        countDownTimer.start()
    }

    private fun showPayDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(R.string.net_course_try_see_end)
            .setNegativeButton(R.string.im_cancel, null)
            .setPositiveButton(R.string.net_course_open_learning) { _, _ ->
                presenter.openNetWorkLearning(uid, courseId)
            }
            .show()
    }

    override fun onOpenVideoLearResult(bean: OpenVideoLearBean, msg: String) {
        toast(msg)
        val orderNumber = bean.order_number
        if (TextUtils.isEmpty(orderNumber)) {
            // Opened without paying: the hours are loaded again with the new state.
            refreshPage(1)
        } else {
            openFocusLink("pay_order", orderNumber ?: "", "")
        }
    }

    /** Sends how far the playing hour was watched. */
    private fun saveLearningRecord() {
        val item = playingItem ?: return
        val params = mutableMapOf(
            "uid" to uid,
            "course_id" to courseId,
            "course_hour_id" to (item.course_hour_id ?: ""),
            "learned_second" to (videoPlayer.currentPositionWhenPlaying / 1000).toString()
        )
        val observer = AddNetCourseLearningObserver().apply { presenter = this@NetCourseVideoActivity.presenter }
        compositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(NetCourseVideoService::class.java)
                .addLearningRecord(params)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<Any>())
                .subscribeWith(observer)
        )
    }

    private fun showCommentDialog() {
        sendMsgDialog.showDialog()
        sendMsgDialog.setOnSendClickListener(SendMsgClickListener(this))
    }

    /**
     * Posting a comment first asks the server for its time, which the request carries;
     * onCommentTimeLoaded then sends commentContent.
     */
    fun reloadCourseInfo() {
        if (TextUtils.isEmpty(commentContent.trim())) {
            toast(R.string.net_course_comment_empty)
            return
        }
        presenter.loadCommentTime(mapOf("uid" to uid), false)
    }

    override fun onCommentTimeLoaded(rsp: CommentTimeRsp) {
        val req = CommentNewsReq(
            source = "android",
            request_time = rsp.time,
            comment_content = commentContent,
            course_id = courseId,
            uid = uid
        )
        val params = mutableMapOf<String, String>()
        req.confirm_status?.let { params["confirm_status"] = it }
        req.source?.let { params["source"] = it }
        req.request_time?.let { params["request_time"] = it }
        req.comment_content?.let { params["comment_content"] = it }
        req.course_id?.let { params["course_id"] = it }
        req.uid?.let { params["uid"] = it }
        presenter.addComment(params, true)
    }

    override fun onRefreshStart() {
        commentContent = ""
        sendMsgDialog.dismissDialog()
        commentFragment?.onCommentChanged()
    }

    private fun openFocusLink(action: String, id: String, text: String) {
        (ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?)
            ?.handleFocusLink(this, action, id, text)
    }

    private fun timeTextToSeconds(text: String?): Int {
        if (TextUtils.isEmpty(text)) return 0
        val parts = text!!.split(":")
        return if (parts.size > 1) {
            (parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toIntOrNull() ?: 0)
        } else {
            (parts[0].toIntOrNull() ?: 0) * 60
        }
    }

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener) {
        super.showNetErrorLayout(onRetryListener)
    }

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener) {
        super.showNullMessageLayout(onRetryListener)
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        compositeDisposable.clear()
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }
}
