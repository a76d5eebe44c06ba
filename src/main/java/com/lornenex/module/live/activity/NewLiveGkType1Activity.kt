/*
 * Shows one live session: the "id" extra is fetched through the presenter, and setData lays out
 * the player, product card, playback list, chat and countdown from the returned flags. A lazily
 * built chat helper joins the room and passes type "2" events to editPushGood, which is also fed
 * from the initial shop data. The first setData starts a 3-second poll that uploads counted like
 * taps, refreshes counts and status, and refetches once the live starts. A separate one-second
 * countdown refetches when it reaches zero. Resume and stop gate the poll through isShow,
 * onDestroy disposes both streams, and onNewIntent switches rooms when the id changes.
 */
package com.lornenex.module.live.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.TimeUtils
import com.lornenex.baselib.widget.dialog.BottomDialog
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.dpToPx
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.superplayer.SuperPlayerDef
import com.lornenex.common.superplayer.SuperPlayerModel
import com.lornenex.common.superplayer.SuperPlayerVideoId
import com.lornenex.common.widget.decoration.DashedDividerItemDecoration
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.live.LiveMessageHelper
import com.lornenex.module.live.bean.LiveInfoRsp
import com.lornenex.module.live.bean.LiveShopRsp
import com.lornenex.module.live.bean.PlayBackBeanBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcLiveGkType1Binding
import com.lornenex.sporteducation.databinding.DialogLiveHuifangBinding
import com.lornenex.sporteducation.databinding.LayoutLiveShopDialogBinding
import com.lornenex.sporteducation.databinding.LayoutLiveShopItemBinding
import com.lornenex.sporteducation.databinding.LyLiveHuifangItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import com.kongzue.dialogx.interfaces.OnBindView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Acts as its own view interface, so setData is the override through which the presenter's fetched
 * live info reaches the screen.
 */
class NewLiveGkType1Activity :
    BaseDataBindActivity<AcLiveGkType1Binding, NewLiveGkType1ActivityView, NewLiveGkType1ActivityPresenter>(),
    NewLiveGkType1ActivityView {
    override fun createPresenter() {
        presenter = NewLiveGkType1ActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_live_gk_type1

    /**
     * Holds the last orientation constant seen by onConfigurationChanged, 0 until the first
     * change; checkZan compares it with ORIENTATION_LANDSCAPE.
     */
    var isHp = 0

    /**
     * Like taps counted since the last upload; checkZan sends the total and resets it to 0 on a
     * tick where it is nonzero.
     */
    var zanNum = 0

    /**
     * Built on first access, so the room id, nickname and liveId are read at that moment; if info
     * is not loaded yet the room id is "", and setData overwrites roomId before joining. It is
     * added as a lifecycle observer only once.
     */
    val msghp by lazy {
        val helper = LiveMessageHelper(
            binding.rvMessages,
            presenter.info?.live_data?.room_id ?: "",
            presenter.userNickName,
            presenter.liveId
        )
        lifecycle.addObserver(helper)
        // Events of type "2" carry product card fields and reuse the same display path as
        // live_shop_data in setData; other types are ignored here.
        helper.ortherEvent = { s, m ->
            if (s == "2") {
                editPushGood(
                    m.is_show,
                    m.pic,
                    m.price,
                    m.title,
                    m.action,
                    m.action_id,
                    m.action_text
                )
            }
        }
        helper
    }
    /**
     * True between onResume and onStop; the poll keeps ticking while false but skips uploads and
     * fetches.
     */
    var isShow = true
    override fun initViews() {
        // Without an "id" extra nothing is fetched, so setData never runs and the poll never
        // starts.
        if (intent.hasExtra("id")) {
            presenter.getData(intent.getStringExtra("id") ?: "")
        }
        // Consume clicks so they don't reach the views underneath
        binding.tvTime.setOnClickListener {
        }
        binding.flPlayer.setOnClickListener {
        }
        binding.superPlayer.disableGesture(false)
        binding.llActions.setOnClickListener {
            // The animation and the count change together, and only when the login check passes.
            runIfLoggedIn(this) {
                binding.flowLike.addLikeView()
                zanNum++
            }
        }
        binding.ivCover.setOnClickListener {
            finish()
        }
        binding.llInfo.setOnClickListener {
            ShareUtils.showShareDialog(this, presenter.info?.share_data)
        }
        binding.tvShare.setOnClickListener {
            runIfLoggedIn(this) {
                msghp.postText()
            }
        }
        binding.tvLiveTitle.setOnClickListener {
            finish()
        }
        // Each tap builds a new dialog whose adapter starts empty and is attached at once; rows
        // appear when the getShop callback delivers the data.
        binding.llTop.setOnClickListener {
            BottomDialog.newInstance(supportFragmentManager)
                .setLayoutRes(R.layout.layout_live_shop_dialog)
                .setViewListener {
                    val bd = LayoutLiveShopDialogBinding.bind(it)
                    bd.recyclerView.layoutManager = LinearLayoutManager(this)
                    val adp =
                        SimpDataBindingAdapter<LiveShopRsp.ShopData, LayoutLiveShopItemBinding>(
                            R.layout.layout_live_shop_item
                        ) { b, data, index, adapter ->
                            b.setShopData(data)
                            b.root.setOnClickListener {
                                FocusLink.handleAction(
                                    this@NewLiveGkType1Activity,
                                    data.action,
                                    data.action_id,
                                    data.action_text
                                )
                            }
                            // Hides the divider under the final row, e.g. with 3 items index 2 has
                            // no line, comparing against the count at bind time.
                            if (index == adapter.itemCount - 1) {
                                b.line.gone()
                            } else {
                                b.line.show()
                            }
                        }
                    presenter.getShop {
                        bd.tvHint.text = presenter.liveShop?.title ?: ""
                        // Null shop data leaves the list empty while the hint still gets the title
                        // or "".
                        presenter?.liveShop?.shop_data?.toMutableList()?.let {
                            adp.setNewData(it)
                        }
                    }
                    bd.recyclerView.adapter = adp
                }
                .showWithCountDown()
        }
    }

    /**
     * Runs after every fetch, including refetches from the countdown, the poll and onNewIntent, so
     * each step must tolerate repeats: flags pick the layout, then chat join, then which player
     * mode starts.
     */
    override fun setData(it: LiveInfoRsp) {
        binding.setLiveInfo(it.live_data)
        this.presenter.touid = it.live_data?.live_uid2 ?: ""
        // Reading the lazy property subscribes the 3-second poll on the first call; later calls
        // reuse the same subscription.
        checkZan
        it.live_data?.let {
            it.live_shop_data?.let {
                editPushGood(
                    it.is_show,
                    it.pic,
                    it.price,
                    it.title,
                    it.action,
                    it.action_id,
                    it.action_text
                )
            }
            // Each section shows only for the string "1"; any other value, null included, hides
            // it.
            binding.llTop.visibility = if (it.is_show_shop == "1") View.VISIBLE else View.GONE
            binding.llBottom.visibility =
                if (it.is_show_playback == "1") View.VISIBLE else View.GONE
            if (it.is_show_playback == "1") {
                binding.llBottom.visibility = View.VISIBLE
                // The listener is replaced on every setData, so the dialog lists the playback
                // entries of the latest live_data.
                binding.llBottom.setOnClickListener { _ ->
                    val bindingHf = DialogLiveHuifangBinding.inflate(layoutInflater, null, false)
                    val root = bindingHf.getRoot()
                    com.kongzue.dialogx.dialogs.BottomDialog.show(object :
                        OnBindView<com.kongzue.dialogx.dialogs.BottomDialog>(root) {
                        override fun onBind(dialog: com.kongzue.dialogx.dialogs.BottomDialog?, v: View?) {
                            bindingHf.closeImage.setOnClickListener {
                                dialog?.dismiss()
                            }
                            bindingHf.recyclerView.layoutManager =
                                LinearLayoutManager(
                                    this@NewLiveGkType1Activity,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            val adapter1 =
                                SimpDataBindingAdapter<PlayBackBeanBean, LyLiveHuifangItemBinding>(
                                    R.layout.ly_live_huifang_item
                                ) { binding, data ->
                                    binding.titleText.text = data.name
                                    // Marks the entry whose file id matches what is playing, so
                                    // the list reflects the current choice each time it opens.
                                    if (mCurFieldId == data.file_id) {
                                        binding.soundWave.visibility = View.VISIBLE
                                    } else {
                                        binding.soundWave.visibility = View.INVISIBLE
                                    }
                                }.setClickLin init@{ v, data ->
                                    if (data.file_id == mCurFieldId) {
                                        dialog?.dismiss()
                                        return@init
                                    }
                                    if (data.file_id.isNullOrEmpty()) {
                                        return@init
                                    }
                                    mCurFieldId = data.file_id
                                    val model = SuperPlayerModel()
                                    model.appId = PLAYER_APP_ID
                                    model.videoId = SuperPlayerVideoId().apply {
                                        fileId = mCurFieldId
                                    }
                                    binding.superPlayer.playWithModel(model)
                                    dialog?.dismiss()
                                }
                            bindingHf.recyclerView.adapter = adapter1
                            bindingHf.recyclerView.addItemDecoration(
                                DashedDividerItemDecoration(
                                    8f,
                                    4f,
                                    0.5f,
                                    0xFFD6D6D6.toInt(),
                                    16.dpToPx(),
                                    16.dpToPx()
                                )
                            )
                            // Here it is the live_data captured by the outer let, not a dialog
                            // parameter.
                            adapter1.setNewData(it.live_playback_data)
                        }
                    })
                }
            }
            binding.setLiveName(it.live_likes_num_false ?: "")
            // Chooses between setFull and setHp. is_hp "1" gives setFull; otherwise live_status
            // "1" gives setHp, and a playback with a file id gives setHp. Example: live_status
            // "0", is_show_playback "1", empty file id gives setFull.
            if (it.is_hp == "1") {
                setFull(this)
            } else {
                if (it.live_status != "1" && it.is_show_playback != "1") {
                    setFull(this)
                } else {
                    if (it.live_status == "1") {
                        setHp(this)
                    } else if (it.is_show_playback == "1") {
                        if (it.live_playback_file_id.isNullOrEmpty()) {
                            setFull(this)
                        } else {
                            setHp(this)
                        }
                    } else {
                        setFull(this)
                    }
                }
            }
            // Join the chat group only while not yet joined, because setData runs again on every
            // refetch. The room is this live's, as a new intent may have changed the live.
            if (it.room_id != null && !msghp.groupSuc) {
                msghp.roomId = it.room_id ?: ""
                msghp.addGroupTips(it.into_room_tips_text ?: "")
                msghp.joinGroup()
            }
            // INVISIBLE keeps the button's space, so the layout does not shift when chat posting
            // is turned off.
            if (it.group_status == "0") {
                binding.tvShare.visibility = View.INVISIBLE
            }
            // The playback check comes first, so a live with is_show_playback "1" plays the
            // recorded file whatever its live_status says.
            if (it.is_show_playback == "1") {
                binding.tvTime.gone()
                binding.tvStatus.text = "直播回放 " + it.live_viewnum_false
                if (it.is_hp != "1") {
                    // Applied only when is_hp is not "1".
                    binding.superPlayer.mWindowPlayer.progressToTop()
                }
                if (!it.live_playback_file_id.isNullOrEmpty()) {
                    val model = SuperPlayerModel()
                    model.appId = PLAYER_APP_ID
                    model.videoId = SuperPlayerVideoId().apply {
                        fileId = it.live_playback_file_id
                    }
                    // Recorded before playing so the playback dialog highlights this file and a
                    // tap on it does not restart it.
                    mCurFieldId = it.live_playback_file_id
                    binding.superPlayer.playWithModel(model)
                    binding.superPlayer.show()
                }
                binding.superPlayer.showOrHideBackBtn(false)
            } else if (it.live_status.isNullOrEmpty()) {
                binding.superPlayer.onPause()
                binding.tvTime.show()
                binding.superPlayer.setIsLive(true)
                binding.superPlayer.showOrHideBackBtn(false)
            } else {
                // Status "1" streams from the pull URL; "0" counts down from starttime; "2" runs a
                // 10-second countdown with only the status name shown, then refetches.
                if (it.live_status == "1") {
                    binding.tvTime.gone()
                    binding.tvStatus.text = it.live_viewnum_false.toString()
                    val model = SuperPlayerModel()
                    model.appId = PLAYER_APP_ID
                    model.url = it.live_laliu_url
                    binding.superPlayer.playWithModel(model)
                    binding.superPlayer.show()
                    binding.superPlayer.showOrHideBackBtn(false)
                    binding.superPlayer.setIsLive(true)
                } else if (it.live_status == "0") {
                    binding.superPlayer.onPause()
                    binding.superPlayer.setIsLive(true)
                    binding.superPlayer.showOrHideBackBtn(false)
                    binding.tvTime.show()
                    it.starttime?.let { it2 ->
                        startChangeTime(it2.toInt())
                    }
                } else if (it.live_status == "2") {
                    binding.superPlayer.onPause()
                    binding.superPlayer.setIsLive(true)
                    binding.tvTime.show()
                    startChangeTime(10, false)
                    binding.superPlayer.showOrHideBackBtn(false)
                }
            }
        }
    }

    /**
     * File id of the playback now playing, "" before any; the playback dialog uses it for the
     * highlight and the same-item check.
     */
    var mCurFieldId = ""

    /**
     * The countdown subscription, null before the first start; checkZan reads it to tell whether a
     * countdown is running.
     */
    var dps: Disposable? = null

    /**
     * Counts down once per second and refetches at zero. Trace with 3: ticks show 2, 1, 0, and the
     * fourth tick sees 0, refetches and disposes, so the refetch comes about surplusSecond + 1
     * seconds after the start. A start of 0 refetches on the first tick.
     */
    fun startChangeTime(surplusSecond: Int, showTime: Boolean = true) {
        // setData can arrive after the screen is destroyed; this keeps a timer from starting that
        // onDestroy has already had its chance to dispose.
        if (isDestroyed) {
            return
        }
        var surplusSecond = surplusSecond
        // Only one countdown may run, since each refetch can start a new one and checkZan treats a
        // live dps as the countdown owning tvTime.
        if (dps != null) {
            dps?.dispose()
        }
        dps =
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (surplusSecond == 0) {
                        presenter.getData(presenter.liveId)
                        dps?.dispose()
                        return@subscribe
                    }
                    surplusSecond -= 1
                    val timeStr = TimeUtils.formatDurationCn(surplusSecond)
                    if (showTime) {
                        binding.tvTime.text = presenter.info?.live_data?.live_status_name + " $timeStr"
                    } else {
                        binding.tvTime.text =
                            presenter.info?.live_data?.live_status_name.toString()
                    }
                }
    }

    /**
     * Only "1" shows the card; any other value, null included, hides it. Each call replaces the
     * click target with the latest action fields.
     */
    @SuppressLint("SetTextI18n")
    fun editPushGood(
        isShow: String?,
        pic: String?,
        price: String?,
        title: String?,
        action: String?,
        action_id: String?,
        action_text: String?
    ) {
        if (isShow == "1") {
            binding.blFollow.show()
            binding.ivAvatar.load(pic)
            binding.tvViewers.text = price
            binding.tvLikes.text = title
            binding.blFollow.setOnClickListener {
                actionLink(this, action, action_id, action_text)
            }
        } else {
            binding.blFollow.gone()
        }
    }

    /**
     * Subscribes with no initial delay and then ticks every 3 seconds on the main thread until
     * onDestroy disposes it.
     */
    val checkZan by lazy {
        Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (isShow) {
                if (zanNum != 0) {
                    (presenter).uploadZan(zanNum) {
                        binding.setLiveName(it)
                    }
                    zanNum = 0
                }
                (presenter).getZanData {
                    binding.setLiveName(it.live_likes_num_false)
                    binding.tvStatus.text = it.live_viewnum_false
                    binding.tvNotice.text = it.live_likes_num
                    // For playbacks this label replaces the plain viewer count set just above.
                    if (presenter.info?.live_data?.is_show_playback == "1") {
                        binding.tvStatus.text = "活动回放 " + it.live_viewnum_false
                    }
                    // When the poll reports the live is not running and there is no playback,
                    // landscape is dropped and the player paused. The screen switches to the time
                    // text only when no countdown is running, and it writes the new status into
                    // the bound info and rebinds it.
                    if (it.live_status != "1" && presenter.info?.live_data?.is_show_playback != "1") {
                        if (isHp == Configuration.ORIENTATION_LANDSCAPE) {
                            binding.superPlayer.onSwitchWindowMode(SuperPlayerDef.PlayerMode.WINDOW)
                        }
                        binding.superPlayer.onPause()

                        // Leave the countdown text alone while the timer is running
                        if (dps == null || dps?.isDisposed == true) {
                            binding.tvTime.show()
                            binding.superPlayer.gone()
                            binding.getLiveInfo()?.live_status_name = it.live_status_name
                            binding.getLiveInfo()?.live_status = it.live_status
                            binding.setLiveInfo(binding.getLiveInfo())
                        }
                    }
                    // A move to live is found by comparing with the bound status; the refetch lets
                    // setData start the stream and rebind status "1", so later ticks do not
                    // refetch again.
                    if (it.live_status == "1") {
                        binding.tvTime.gone()
                        if (binding.getLiveInfo()?.live_status != "1") {
                            binding.superPlayer.show()
                            presenter.getData(presenter.liveId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Landscape raises the player 10dp above its siblings, goes fullscreen and fills the parent
     * with no margin; portrait restores the constrained size with the 180dp bottom margin that
     * setFull also uses.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isHp = newConfig.orientation
        if (isHp == Configuration.ORIENTATION_LANDSCAPE) {
            binding.flPlayer.elevation = dpToPx(this, 10).toFloat()
            noStatusImmersionBar(false, true)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            binding.flPlayer.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                if (this is ConstraintLayout.LayoutParams) {
                    bottomMargin = 0
                }
            }

        } else {
            binding.flPlayer.elevation = dpToPx(this, 0).toFloat()
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            noStatusImmersionBar(false, true)
            binding.flPlayer.updateLayoutParams {
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                if (this is ConstraintLayout.LayoutParams) {
                    bottomMargin = dpToPx(this@NewLiveGkType1Activity, 180)
                }
            }
        }
    }

    override fun needFastClick(): Boolean {
        return true
    }

    /**
     * If setData never ran, reading checkZan here subscribes the poll and disposes it at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.superPlayer.resetPlayer()
        checkZan.dispose()
        dps?.dispose()
    }

    /**
     * Resume and stop are paired: the player follows visibility, and isShow lets the poll work
     * only while resumed.
     */
    override fun onResume() {
        super.onResume()
        binding.superPlayer.onResume()
        isShow = true
    }

    override fun onStop() {
        super.onStop()
        binding.superPlayer.onPause()
        isShow = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("id")) {
            // 直接更新已有的 Activity 的数据
            val id = intent.getStringExtra("id") ?: ""
            // The same id only refetches and keeps the current chat room.
            if (id != presenter.liveId) {
                // Leave the old live's chat, so setData joins the new live's room
                msghp.exit()
                // Clearing groupSuc lets the join check in setData pass again for the new room id.
                msghp.groupSuc = false
                msghp.liveid = id
            }
            presenter.liveId = id
            (presenter).getData(presenter.liveId)
        }
    }

    /**
     * Width and height 0 mean match-constraint, so the player sits in its constraints above a
     * 180dp bottom margin, with the fullscreen button enabled and given its icon.
     */
    private fun setFull(activity: NewLiveGkType1Activity) {
        activity.binding.flPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 0
            height = 0
            this.bottomMargin = dpToPx(activity, 180)
        }
        val windowPlayer = activity.binding.superPlayer.getmWindowPlayer()
        windowPlayer?.apply {
            mIvFullScreen.isEnabled = true
            mIvFullScreen.setImageResource(R.drawable.superplayer_ic_vod_fullscreen)
        }
    }

    /**
     * Fills the parent with no bottom margin and disables the fullscreen button, clearing its
     * image.
     */
    private fun setHp(activity: NewLiveGkType1Activity) {
        activity.binding.flPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            this.bottomMargin = 0
        }
        val windowPlayer = activity.binding.superPlayer.getmWindowPlayer()
        windowPlayer?.apply {
            mIvFullScreen.isEnabled = false
            mIvFullScreen.setImageDrawable(null)
        }
    }

}

// Tencent Cloud VOD app id
private const val PLAYER_APP_ID = 0
