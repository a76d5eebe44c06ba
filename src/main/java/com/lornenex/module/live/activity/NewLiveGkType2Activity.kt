/*
 * Drives a live or replay viewing screen: setData, fed with a LiveInfoRsp, either plays a replay
 * file, plays a live stream URL, or pauses the player and shows a status line with an optional
 * countdown. A lazily started 8-second poll (checkZan) sends batched like taps, refreshes the top
 * of the comment list and watches the live status, asking for full data again when a stream goes
 * live. The countdown subscription in dps and the poll both write the status; the poll only
 * rewrites binding.liveInfo when no countdown is running. Comments are paged through the
 * presenter: newest when scrolled to the top, older ones using the last item's id as a cursor.
 * Rotation switches the video area between full screen and the normal layout, and isShow, set in
 * onResume and cleared in onStop, gates the poll's work.
 */
package com.lornenex.module.live.activity

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.ClipboardHelper
import com.lornenex.baselib.utils.TimeUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.dpToPx
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.superplayer.SuperPlayerDef
import com.lornenex.common.superplayer.SuperPlayerModel
import com.lornenex.common.superplayer.SuperPlayerVideoId
import com.lornenex.common.widget.decoration.DashedDividerItemDecoration
import com.lornenex.module.coach.dialog.CommentAddDialog
import com.lornenex.module.live.bean.CommentItemBean
import com.lornenex.module.live.bean.LiveInfoRsp
import com.lornenex.module.live.bean.PlayBackBeanBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcLiveGkType2Binding
import com.lornenex.sporteducation.databinding.DialogLiveHuifangBinding
import com.lornenex.sporteducation.databinding.LyLiveCommentItemBinding
import com.lornenex.sporteducation.databinding.LyLiveHuifangItemBinding
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Implements the same view interface and uses the same presenter type as the type-1 screen;
 * setData below overrides that interface's callback.
 */
class NewLiveGkType2Activity :
    BaseDataBindActivity<AcLiveGkType2Binding, NewLiveGkType1ActivityView, NewLiveGkType1ActivityPresenter>(),
    NewLiveGkType1ActivityView {
    override fun createPresenter() {
        presenter = NewLiveGkType1ActivityPresenter()
    }

    /**
     * Shared by the comment list and the poll, which both read the first and last visible
     * positions to decide which comment page to load.
     */
    val layoutManager by lazy { LinearLayoutManager(this) }
    val adapter = SimpDataBindingAdapter<CommentItemBean, LyLiveCommentItemBinding>(
        R.layout.ly_live_comment_item,
        { dataBinding, item, _, _ ->
            dataBinding.setCommentItem(item)
            // A long press copies the comment text to the clipboard and shows a toast; returning
            // true consumes the long click.
            dataBinding.contentText.setOnLongClickListener {
                ClipboardHelper.getInstance().copyText("", item.comment_content)
                toast("内容已复制到剪切板")
                true
            }
        }
    )
    /**
     * Holds the running countdown; checkZan reads isDisposed on it to leave the status alone while
     * a countdown is active.
     */
    var dps: Disposable? = null

    /** 视频是否播放横屏了：1为竖屏、2为横屏 */
    var isHp: Int = 0

    /**
     * Each call disposes the previous countdown first, so at most one runs; the refetch happens
     * one tick after the counter reaches zero.
     */
    fun startChangeTime(surplusSecond: Int, showTime: Boolean = true) {
        if (isDestroyed) return
        var time = surplusSecond//剩余时间
        dps?.dispose()//释放上一次的
        dps =
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Traced for surplusSecond = 3: ticks at 1s, 2s and 3s show 2, 1 and 0; the
                    // tick at 4s finds 0, asks the presenter for data again and disposes itself,
                    // skipping the text update.
                    if (time == 0) {
                        //刷新接口获取状态
                        presenter.getData(presenter.liveId)
                        dps?.dispose()
                        return@subscribe
                    } else {
                        time -= 1
                    }
                    val anStr = TimeUtils.formatDurationCn(time)
                    // With showTime false only the status name is shown, so the 10-second wait
                    // used for status "2" shows no counter.
                    if (showTime) {
                        binding.tvStatus.text = presenter.info?.live_data?.live_status_name + " " + anStr

                    } else {
                        binding.tvStatus.text = presenter.info?.live_data?.live_status_name.toString()
                    }
                }
    }

    /**
     * Counts like taps since the last poll; checkZan sends the batch and resets it to zero.
     */
    var zanNum = 0
    override fun setData(it: LiveInfoRsp) {
        binding.liveInfo = it.live_data
        // An empty string is stored when live_uid2 is missing.
        presenter.touid = it.live_data?.live_uid2.orEmpty()
        it.live_data?.let {

            binding.tvLikesNum.text = it.live_likes_num_false.orEmpty()
            binding.tvZanNum.text = it.live_viewnum_false.orEmpty()

            // Cleared by default on every call; only the live-stream branch below turns it back
            // on.
            binding.videoPlayer.setIsLive(false)
            // Each call sets a new click listener, replacing the previous one, so the replay
            // dialog always lists the latest live_playback_data.
            if (it.is_show_playback == "1") {
                binding.tvReplay.visibility = View.VISIBLE
                binding.tvReplay.setOnClickListener { _ ->

                    val bd = DialogLiveHuifangBinding.inflate(layoutInflater, null, false)
                    // A fresh dialog binding is inflated on every tap, so each opening builds its
                    // list from scratch.
                    BottomDialog.show(object : OnBindView<BottomDialog>(bd.root) {
                        override fun onBind(
                            dialog: BottomDialog?,
                            v: View?
                        ) {
                            bd.closeImage.setOnClickListener {
                                dialog?.dismiss()
                            }
                            bd.recyclerView.apply {
                                layoutManager = LinearLayoutManager(
                                    this@NewLiveGkType2Activity,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )


                                val adapter = SimpDataBindingAdapter<PlayBackBeanBean, LyLiveHuifangItemBinding>(
                                    R.layout.ly_live_huifang_item,
                                    { binding, item ->
                                        binding.titleText.text = item.name
                                        // The item whose file_id matches the one now playing shows
                                        // the sound wave; others use INVISIBLE so every row keeps
                                        // the same layout.
                                        if (item.file_id == mCurFieldId) {
                                            binding.soundWave.visibility = View.VISIBLE
                                        } else {
                                            binding.soundWave.visibility = View.INVISIBLE
                                        }
                                    }
                                ).setClickLin { v, item ->
                                    if (item.file_id == mCurFieldId) {
                                        dialog?.dismiss()
                                    } else {
                                        if (item.file_id.isNullOrEmpty() == false) {
                                            // mCurFieldId is updated before playing so the next
                                            // opening of the dialog highlights this item.
                                            mCurFieldId = item.file_id.orEmpty()
                                            val model = SuperPlayerModel().apply {
                                                appId = 1253181029
                                                videoId = SuperPlayerVideoId().apply {
                                                    fileId = mCurFieldId
                                                }
                                            }
                                            binding.videoPlayer.playWithModel(model)
                                            dialog?.dismiss()
                                        }
                                    }
                                }

                                this.adapter = adapter
                                addItemDecoration(
                                    DashedDividerItemDecoration(
                                        8f,
                                        4f,
                                        0.5f,
                                        -0x29292a,
                                        marginLeft = dpToPx(16),
                                        marginRight = dpToPx(16)
                                    )
                                )

                                adapter.setNewData(it.live_playback_data)
                            }
                        }
                    })
                }
            } else {
                binding.tvReplay.visibility = View.GONE
            }
            // Replay takes priority over live_status: when replays are shown, the status line is
            // hidden and the main replay file plays by file id.
            if (it.is_show_playback == "1") {
                binding.tvStatus.gone()
                binding.tvZanNum.text = "直播回放 " + it.live_viewnum_false
                val model = SuperPlayerModel().apply {
                    this.appId = 1253181029
                }
                model.videoId = SuperPlayerVideoId().apply {
                    this.fileId = it.live_playback_file_id.orEmpty()
                }
                // Recorded so the replay dialog marks this file as the current one.
                mCurFieldId = it.live_playback_file_id.orEmpty()
                binding.videoPlayer.playWithModel(model)

                binding.videoPlayer.show()
                binding.videoPlayer.showOrHideBackBtn(false)
            } else {
                // A null or empty live_status falls to the else branch, which pauses and shows the
                // status without any countdown.
                if (it.live_status.isNullOrEmpty() == false) {
                    // Status "1" plays the live_laliu_url stream by URL and marks the player as
                    // live.
                    if (it.live_status == "1") {
                        binding.tvStatus.gone()
                        val model = SuperPlayerModel().apply {
                            this.appId = 1253181029
                            this.url = it.live_laliu_url
                        }
                        binding.videoPlayer.playWithModel(model)
                        binding.videoPlayer.show()
                        binding.videoPlayer.showOrHideBackBtn(false)
                        binding.videoPlayer.setIsLive(true)
                    } else if (it.live_status == "0") {
                        binding.videoPlayer.onPause()
                        binding.tvStatus.show()
                        // A null starttime starts no countdown, so the status line keeps whatever
                        // text it already had.
                        val starttimeSecond = it.starttime?.toInt()
                        if (starttimeSecond != null) {
                            startChangeTime(starttimeSecond)
                        }
                    } else if (it.live_status == "2") {
                        binding.videoPlayer.onPause()
                        binding.tvStatus.show()
                        startChangeTime(10, false)
                    }
                } else {

                    binding.videoPlayer.onPause()
                    binding.tvStatus.show()
                }
            }
        }
    }

    /**
     * The lazy delegate means the interval only starts when initViews first reads checkZan; the
     * first tick comes 8 seconds later, then every 8 seconds. Ticks keep coming while stopped, but
     * do nothing unless isShow is true.
     */
    val checkZan by lazy {
        Observable.interval(8, 8, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isShow) {
                    if (zanNum != 0) {
                        presenter.uploadZan(zanNum) {
                            binding.tvLikesNum.text = it
                        }
                        // Reset right after the request is sent, not in its callback, so taps made
                        // while the upload is pending count toward the next batch.
                        zanNum = 0
                    }
                    val isFirstVisible = layoutManager.findFirstVisibleItemPosition()
                    // New comments are pulled only while the list is scrolled to its first item,
                    // so reading older comments is not disturbed.
                    if (isFirstVisible == 0) {
                        getComment()
                    }

                    presenter.getZanData {
                        binding.tvZanNum.text = it.live_viewnum_false
                        // Nothing is paused while the stream is live or while replays are shown;
                        // every other status falls to the else branch and pauses playback.
                        if (it.live_status == "1" || presenter.info?.live_data?.is_show_playback == "1") {
                            if (it.live_status == "1") {
                                binding.tvStatus.gone()
                                //直播状态改变，开始/结束，重新获取数据
                                if (binding.liveInfo?.live_status != "1") {
                                    presenter.getData(presenter.liveId)
                                }
                            }
                        } else {
                            // In landscape, leave full screen before pausing, so the ended or
                            // waiting state is visible in the normal layout.
                            if (isHp == Configuration.ORIENTATION_LANDSCAPE) {
                                binding.videoPlayer.onSwitchWindowMode(SuperPlayerDef.PlayerMode.WINDOW)

                            }
                            binding.tvStatus.show()
                            binding.videoPlayer.onPause()
                            // While a countdown is active it owns the status text, so the polled
                            // status is not applied.
                            if (dps?.isDisposed == false) {//已经开启，就不会继续开启
                            } else {
                                binding.liveInfo?.live_status_name = it.live_status_name
                                binding.liveInfo?.live_status = it.live_status
                                // Reassigning the same object makes the data binding re-read the
                                // fields changed in place above.
                                binding.liveInfo = binding.liveInfo
                            }
                        }
                    }
                }
            }
    }

    /**
     * Starts true because the activity is about to be shown; onResume and onStop keep it in step
     * with visibility.
     */
    var isShow = true
    /**
     * File id of the replay now playing; empty while a live stream or nothing is playing.
     */
    var mCurFieldId = ""
    override fun initViews() {
        intent.apply {
            // Without an "id" extra no data is requested, though the poll and comment loading
            // below still run.
            if (hasExtra("id")) {
                presenter.liveId = getStringExtra("id").orEmpty()
                presenter.getData(presenter.liveId)
            }
        }

        binding.tvStatus.setOnClickListener {
        }

        binding.rvTexts.adapter = adapter
        binding.rvTexts.layoutManager = layoutManager
        binding.rvTexts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops: at the first item the newest page replaces
                // the list, at the last item an older page is appended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果是第一项，则加载新消息
                    val isFirstVisible = layoutManager.findFirstVisibleItemPosition()
                    if (isFirstVisible == 0) {
                        println("加载最新")

                        getComment()
                    } else if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        println("读取旧消息")
                        getComment(true)
                    }
                }
            }
        })
        binding.videoPlayer.disableGesture(false)
        binding.tvSendMsg.setOnClickListener {
            runIfLoggedIn(this) {
                CommentAddDialog.show(supportFragmentManager) {
                    presenter.postText(it)
                }
            }
        }

        binding.tvLikesNum.setOnClickListener {
            runIfLoggedIn(this) {
                // Taps only animate and count locally; the total reaches the presenter on the next
                // poll tick.
                binding.likeAdd.addLikeView()
                zanNum++
            }
        }
        // Reading the lazy property starts the 8-second poll.
        checkZan
        getComment()
        // Both follow buttons run the same presenter.guanzhu request and store the returned
        // gz_status, then rebind so the layout reflects it.
        binding.btnFollow.setOnClickListener {
            runIfLoggedIn(this) {
                presenter.guanzhu {
                    binding.liveInfo?.gz_status = it
                    binding.liveInfo = binding.liveInfo
                }
            }
        }
        binding.btnFollowed.setOnClickListener {
            runIfLoggedIn(this) {
                presenter.guanzhu {
                    binding.liveInfo?.gz_status = it
                    binding.liveInfo = binding.liveInfo
                }
            }
        }
    }

    /**
     * Older pages use the comment_id of the last item as a cursor and are appended; the default
     * call replaces the whole list with the newest page.
     */
    fun getComment(isOldMsg: Boolean = false) {
        if (isOldMsg) {
            // With an empty list getItem gets index -1; a null result turns into an empty cursor
            // through orEmpty.
            val minId = adapter.getItem(adapter.itemCount - 1)?.comment_id.orEmpty()
            presenter.getLiveComment(minId) {
                adapter.addAll(it.toMutableList())
                adapter.notifyDataSetChanged()
            }
        } else {
            presenter.getLiveComment {
                adapter.setNewData(it.toMutableList())
                adapter.notifyDataSetChanged()
            }

        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_live_gk_type2
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)

        // Does nothing until presenter.info with share_data is available.
        presenter.info?.share_data?.let {
            ShareUtils.showShareDialog(this@NewLiveGkType2Activity, it)
        }
    }

    /**
     * 屏幕旋转时会调用此方法（横竖屏切换时）
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stored so the poll can tell whether it must leave full screen before pausing.
        isHp = newConfig.orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.tvZanNum.gone()
            binding.titleBar.gone()// 当前为横屏， 为了达到更好的体验我们应该隐藏标题栏
            binding.layBottom.gone()
            noStatusImmersionBar(false, true)
            //当前为横屏， 为了达到更好的体验我们应该隐藏状态栏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // In landscape the video container fills the screen while the title bar, bottom bar
            // and view count are hidden.
            val mViewLayoutParams = binding.lyVideo.layoutParams
            mViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            mViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.lyVideo.layoutParams = mViewLayoutParams


        } else {
            binding.tvZanNum.show()
            // 当前为竖屏， 退出全屏状态
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            binding.titleBar.show()
            binding.layBottom.show()
            val mViewLayoutParams = binding.lyVideo.layoutParams
            // Portrait sets both dimensions back to 0, undoing the MATCH_PARENT applied in
            // landscape.
            mViewLayoutParams.height = 0
            mViewLayoutParams.width = 0
            binding.lyVideo.layoutParams = mViewLayoutParams

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are disposed before the player is released, so no later tick touches the
        // released player or binding.
        checkZan.dispose()
        dps?.dispose()
        binding.videoPlayer.resetPlayer()
        binding.videoPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onResume()
        isShow = true
    }

    override fun onStop() {
        super.onStop()
        // Pausing here pairs with onResume; clearing isShow stops the poll from uploading,
        // fetching comments or changing the status while the screen is hidden.
        binding.videoPlayer.onPause()
        isShow = false
    }

    override fun needFastClick(): Boolean {
        return true
    }
}
