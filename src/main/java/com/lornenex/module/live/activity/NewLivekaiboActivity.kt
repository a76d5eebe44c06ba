/*
 * Runs the anchor's live-broadcast screen: it shows the local camera preview through TRTC and lets
 * the user tune beauty and filter levels before going live. Confirming the start dialog configures
 * the encoder and enters the room as anchor. setLiveData then joins the chat group through msghp
 * and starts checkZan, which every 8 seconds uploads the batched btnLike taps and refreshes the
 * like and viewer counts. zanNum is shared between the click handler and the polling thread under
 * a lock on the activity, while meiyan and lvjingValue remember each tab's slider value.
 * mTRTCCloud must be set in initViews before any listener uses it, and onDestroy disposes the
 * polling and leaves the room.
 */
package com.lornenex.module.live.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import com.lornenex.baselib.requestPermissionsWithDialog
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.live.LiveMessageHelper
import com.lornenex.module.live.bean.LiveInfoRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcNewliveKaiboBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.logTagged
import com.google.android.material.tabs.TabLayout
import com.kongzue.dialog.v3.MessageDialog
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NewLivekaiboActivity : BaseDataBindActivity<AcNewliveKaiboBinding, NewLivekaiboActivityView, NewLivekaiboActivityPresenter>(), NewLivekaiboActivityView {
    /**
     * Assigned in initViews; any handler that reaches it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mTRTCCloud: TRTCCloud
    /**
     * Built on first use, either joinGroup in setLiveData or a send click, so it reads the
     * presenter's user sig at that moment and registers itself as a lifecycle observer exactly
     * once.
     */
    val msghp: LiveMessageHelper by lazy {
        LiveMessageHelper(
            binding.layTexts,
            presenter.getUserSig()?.live_data?.room_id ?: "",
            presenter.getUserNickName(), presenter.getUserSig()?.live_data?.live_id ?: ""
        ).apply {
            lifecycle.addObserver(this)
        }
    }
    /**
     * Number of btnLike taps not yet uploaded; it is only read or written inside synchronized on
     * the activity, because clicks arrive on the main thread while interval ticks run on RxJava's
     * computation scheduler.
     */
    var zanNum = 0
    /**
     * Lazy Disposable: subscribing happens on first access, with a first tick immediately and then
     * every 8 seconds until disposed.
     */
    val checkZan by lazy {
        Observable.interval(0, 8, TimeUnit.SECONDS)
            .subscribe {
                // Takes and clears the count in one locked step, so a tap cannot be lost between
                // read and reset; e.g. 5 taps give n = 5 and leave zanNum = 0.
                val n = synchronized(this@NewLivekaiboActivity) { zanNum.also { zanNum = 0 } }
                if (n != 0) {
                    presenter.uploadZan(n) {
                        binding.setLikeNum(it)
                    }
                    // Reset when the batch is taken, before the upload starts, not when it completes.
                    // Taps made while the request is in flight go into the next batch.
                }
                //更新在线人数和点赞数
                presenter.getZanData {
                    binding.setLikeNum(it.live_likes_num_false)
                    binding.tvViewNum.setText(it.live_viewnum_false)
                    // Status "2" shows a dialog that cannot be cancelled, then stops audio and
                    // preview and disposes polling, so the same dialog is not raised again on the
                    // next 8-second tick.
                    if (it.live_zhubo_status == "2") {
                        MessageDialog.show(this, "提示", it.live_zhubo_status_name ?: "", "确定")
                            .setCancelable(false)
                            .setOkButton { baseDialog, v ->
                                if (binding.btnExitLive.visibility == View.VISIBLE)
                                    // exitRoom ends in startPushCallback.onExitRoom, which calls
                                    // finish, so the activity closes on both branches.
                                    mTRTCCloud.exitRoom()//直播结束
                                else finish()
                                return@setOkButton true
                            }.show()
                        mTRTCCloud.stopAudioRecording()
                        mTRTCCloud.stopLocalAudio()
                        mTRTCCloud.stopLocalPreview()
                        stopCheck()
                    }
                }
            }
    }

    override fun createPresenter() {
        this.presenter = NewLivekaiboActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_newlive_kaibo

    override fun initViews() {
        errNeedBackMsg.add("未到")
        errNeedBackMsg.add("已在其他")
        addMeiYanCallBack()
        addBtCallback()
        // The listener is set here, so its onExitRoom closes this activity after every exitRoom
        // call made while it is attached.
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        mTRTCCloud.startLocalPreview(true, binding.previewView)
        mTRTCCloud.startLocalAudio(2)
        mTRTCCloud.setListener(startPushCallback)

        // Level 1 and strength 0 match the defaults in meiyan (1, 1, 1) and lvjingValue (all 0),
        // so the stored values and the engine agree from the start.
        mTRTCCloud.beautyManager.setBeautyLevel(1f)
        mTRTCCloud.beautyManager.setWhitenessLevel(1f)
        mTRTCCloud.beautyManager.setRuddyLevel(1f)
        mTRTCCloud.beautyManager.setFilterStrength(0f)
        // Setting progress fires onProgressChanged: 10 / 10 = 1 is written to meiyan at the
        // selected beauty tab and reapplied.
        binding.seekBeauty.progress = 10
    }

    /**
     * TRTC 直播事件监听
     */
    val startPushCallback = object : TRTCCloudListener() {
        override fun onEnterRoom(result: Long) {
            super.onEnterRoom(result)
            logTagged(this, "$result")
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            super.onError(errCode, errMsg, extraInfo)
            logTagged(this, errMsg)
        }

        override fun onExitRoom(reason: Int) {
            super.onExitRoom(reason)
            finish()
        }
    }
    /**
     * One level per tabBeautyItem position: 0 is beauty, 1 whiteness, 2 ruddy; the tab count must
     * not exceed three or indexing throws.
     */
    val meiyan: MutableList<Int> = mutableListOf(1, 1, 1)
    /**
     * Saved seekFilter progress per filter, indexed by tabFilter position and aligned with lvjing;
     * both hold 11 entries.
     */
    val lvjingValue: MutableList<Int> = mutableListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    /**
     * Filter drawables in tabFilter order; the selected one is decoded to a bitmap and handed to
     * the beauty manager.
     */
    val lvjing = mutableListOf(
        R.drawable.lj_normal,
        R.drawable.lj_white,
        R.drawable.lj_fennen,
        R.drawable.lj_qingxin,
        R.drawable.lj_qingliang,
        R.drawable.lj_langman,
        R.drawable.lj_huaijiu,
        R.drawable.lj_yinghong,
        R.drawable.lj_rixi,
        R.drawable.lj_weimei,
        R.drawable.lj_landiao
    )
    /**
     * Starts true because startLocalPreview(true, ...) opens the front camera; the switch handler
     * passes the negation and then flips the flag, keeping it in step with the device.
     */
    var isqianzhi = true
    fun addBtCallback() {
        binding.btnStartLive.setOnClickListener {
            MessageDialog.show(this, "提示", "是否开始直播", "是", "否")
                .setOkButton { baseDialog, v ->
                    //创建房间，
                    enterRoom()
                    baseDialog.doDismiss()
                    return@setOkButton true
                }
        }
        // The animation plays at once, but the tap is only counted here and sent in the next
        // checkZan batch.
        binding.btnLike.setOnClickListener {
            binding.likeView.addLikeView()
            synchronized(this@NewLivekaiboActivity) { zanNum++ }
        }
        binding.btnShareAlt.setOnClickListener {
            binding.btnShare.performClick()
        }
        // Selecting tab 0 fires tabPanel's listener, which sets the panel index; if that tab is
        // already selected only onTabReselected runs and the index stays as it was.
        binding.btnBeauty.setOnClickListener {
            binding.tabPanel.getTabAt(0)?.select()
            binding.layMeiyanMask.show()
        }
        binding.btnFilter.setOnClickListener {
            binding.tabPanel.getTabAt(2)?.select()
            binding.layMeiyanMask.show()
        }
        binding.layMeiyanMask.setOnClickListener {
            binding.layMeiyanMask.gone()
        }
        binding.btnSwitchCamera.setOnClickListener {
            mTRTCCloud.deviceManager.switchCamera(!isqianzhi)
            isqianzhi = !isqianzhi
        }
        binding.btnMenu.setOnClickListener {
        }
        binding.btnShare.setOnClickListener {
            ShareUtils.showShareDialog(this, presenter.getSharebean())
        }
        // Both exit buttons only finish after confirmation; room exit and engine cleanup happen in
        // onDestroy.
        binding.btnExitLive.setOnClickListener {
            //退出直播
            MessageDialog.show(this, "提示", "是否退出直播", "是", "否")
                .setOkButton { baseDialog, v ->
                    //退出直播，
                    baseDialog.doDismiss()
                    finish()
                    return@setOkButton true
                }
        }
        binding.btnClose.setOnClickListener {
            //退出直播，
            MessageDialog.show(this, "提示", "是否退出直播", "是", "否")
                .setOkButton { baseDialog, v ->
                    baseDialog.doDismiss()
                    finish()
                    return@setOkButton true
                }
        }
        // If setLiveData has not run yet, this first use builds msghp.
        binding.btnSend.setOnClickListener {
            msghp.postText()
        }
    }

    fun addMeiYanCallBack() {
        binding.seekFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Stores the progress for the current filter so it can be restored when the tab is
                // revisited; strength is progress / 100, e.g. 60 gives 0.6.
                lvjingValue[binding.tabFilter.selectedTabPosition] = progress
                mTRTCCloud.beautyManager.setFilterStrength(progress.toFloat() / 100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        binding.seekBeauty.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Integer division snaps the level to steps of ten: progress 55 gives 5, which is
                // stored in meiyan and restored later as progress 50.
                val v = progress / 10
                meiyan[binding.tabBeautyItem.selectedTabPosition] = v
                if (binding.tabBeautyItem.selectedTabPosition == 0)
                    mTRTCCloud.beautyManager.setBeautyLevel(v.toFloat())
                if (binding.tabBeautyItem.selectedTabPosition == 1)
                    mTRTCCloud.beautyManager.setWhitenessLevel(v.toFloat())
                if (binding.tabBeautyItem.selectedTabPosition == 2)
                    mTRTCCloud.beautyManager.setRuddyLevel(v.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        binding.tabBeautyStyle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Tab position 0 selects style 1 and any other position selects style 0.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    mTRTCCloud.beautyManager.setBeautyStyle(1)
                } else {
                    mTRTCCloud.beautyManager.setBeautyStyle(0)
                }
            }

        })
        binding.tabPanel.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.setPanelIndex(tab?.position)
            }

        })
        binding.tabBeautyItem.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Restoring the slider fires onProgressChanged, which writes the value back and
            // reapplies the level for the newly selected tab; no callback fires when the progress
            // is already equal.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    binding.seekBeauty.progress=meiyan[it.position]*10
                }
            }

        })
        binding.tabFilter.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // The bitmap is decoded again on every selection, and resetting seekFilter makes its
            // listener reapply the saved strength for this filter.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    mTRTCCloud.beautyManager.setFilter(BitmapFactory.decodeResource(resources, lvjing[it.position]))
                    binding.seekFilter.progress = lvjingValue[it.position]
                }
            }

        })
    }

    override fun needFastClick(): Boolean {
        return true
    }

    /**
     * Any exception from the cleanup calls is caught and printed so destruction continues; if
     * setLiveData never ran, reading checkZan here subscribes it first and then disposes it
     * immediately.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            checkZan.dispose()
            mTRTCCloud.stopAudioRecording()
            mTRTCCloud.stopLocalPreview()
            mTRTCCloud.exitRoom()
            mTRTCCloud.setListener(null)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Consumes Back by returning true, so the screen only closes when the dialog's OK is pressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            MessageDialog.show(this, "提示", "是否退出直播", "是", "否")
                .setOkButton { baseDialog, v ->
                    baseDialog.doDismiss()
                    finish()
                    return@setOkButton true
                }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * init runs each time the window regains focus, so the permission request is repeated, for
     * example after a dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) init()
    }

    fun init() {
        requestPermissionsWithDialog(false, listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), {
        }, {

        })
    }

    /**
     * Binds the live info and starts polling; chat is joined only when room_id is present.
     */
    override fun setLiveData(it: LiveInfoRsp) {
        binding.setLiveInfo(it.live_data)
        // Reading the lazy property starts the periodic like/viewer polling
        checkZan
        it.live_data?.let { live ->
            binding.setLikeNum(live.live_likes_num_false ?: "")
            live.room_id?.let {
                msghp.joinGroup()
                msghp.addGroupTips(live.into_room_tips_text ?: "")
            }
        }
    }

    fun stopCheck() {
        checkZan?.dispose()
    }

    /**
     * 创建房间，初始化参数设置
     */
    private fun enterRoom() {
        // Hides the pre-live settings and mask, then shows the broadcasting controls.
        binding.groupSetting.gone()
        binding.layMeiyanMask.gone()
        binding.kaiboGroup.show()
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        encParams.videoResolution = 114
        encParams.videoBitrate = 1200
        encParams.videoFps = 15
        // A checked cbLandscape selects resolution mode 0 and an unchecked one selects mode 1.
        if (binding.cbLandscape.isChecked) encParams.videoResolutionMode = 0
        else encParams.videoResolutionMode = 1
        mTRTCCloud.setVideoEncoderParam(encParams)
        //初始化 TRTCParams 实例。
        val params = TRTCCloudDef.TRTCParams()
        val SDKAppID = 0 // TRTC SDKAppID
        params.sdkAppId = SDKAppID
        // Every field re-reads presenter.getUserSig(); room_id is used as room, stream and record
        // id alike.
        params.userId = presenter.getUserSig()?.live_data?.uid_secret
        params.strRoomId = presenter.getUserSig()?.live_data?.room_id
        params.userSig = presenter.getUserSig()?.sig ?: ""
        params.streamId = presenter.getUserSig()?.live_data?.room_id
        params.role = TRTCCloudDef.TRTCRoleAnchor
        params.userDefineRecordId = presenter.getUserSig()?.live_data?.room_id
        // The enterRoom result reaches onEnterRoom, which only logs it; the two presenter calls
        // below run right away without waiting for that result.
        mTRTCCloud.enterRoom(params, 0)
        presenter.uploadIshp(binding.cbLandscape.isChecked)
        presenter.getData()
    }
}
