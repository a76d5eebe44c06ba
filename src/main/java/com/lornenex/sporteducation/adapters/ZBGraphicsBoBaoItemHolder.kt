/*
 * Binds one ListDataBean entry to a list row and reacts to taps on its parts. onRootViewCreate
 * looks up the views once per row. onBindViewHolder fills them for each entry and picks a voice,
 * video or picture layout, in that order of priority. onClickView routes taps to the detail,
 * image, like, delete, share and voice actions. All rows share one MediaPlayer and one playing
 * flag in the companion object, so only one voice clip plays at a time, and every stop path must
 * reset or replace the player before the next setDataSource.
 */
package com.lornenex.sporteducation.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.ZBBigPhotoActivity
import com.lornenex.sporteducation.activitys.ZBOneTWDetailActivity
import com.lornenex.sporteducation.beans.BoBaoStopMediaPlayerCallback
import com.lornenex.sporteducation.beans.PublicInfo
import com.lornenex.sporteducation.beans.ZBGraphicsInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import java.io.IOException

/**
 * Every lateinit view is assigned in onRootViewCreate, which must run before any bind or click;
 * reading one earlier throws.
 */
class ZBGraphicsBoBaoItemHolder : AbsViewHolder<View, ZBGraphicsInfo.DataBean.ListDataBean>(),BoBaoStopMediaPlayerCallback {
    private lateinit var avatarView: RoundImageView
    private lateinit var nameView: TextView
    private lateinit var dateView: TextView
    private lateinit var contentView: TextView
    private lateinit var picBackground: ImageView
    private lateinit var yicunzhaoPic:ImageView
    private lateinit var shareButton: ImageView
    private lateinit var voicePicView: ImageView
    private lateinit var voiceTimeView:TextView
    private lateinit var voiceContainer:LinearLayout
    private lateinit var videoContainer:ConstraintLayout
    private lateinit var videoPic:ImageView
    private lateinit var videoPicTips: ImageView
    private lateinit var picContainer: ConstraintLayout
    private lateinit var mainItemLayout:LinearLayout
    private lateinit var zanStateView:ImageView
    private lateinit var zanNumView:TextView
    private lateinit var commentCountView:TextView
    private lateinit var commentIconView:ImageView
    private lateinit var deleteView:TextView
    private lateinit var zanListView:RecyclerView
    /**
     * Rebuilt on each bind that has likers, so it always wraps this row's current zanList.
     */
    private lateinit var zanAdapter:RecyclerViewAdapter<ZBGraphicsInfo.DataBean.ListDataBean.ZanListBean>
    /**
     * This row's own copy of at most six likers for the grid; it is cleared and refilled on each
     * bind so a recycled row does not keep the previous entry's likers.
     */
    private val zanList = mutableListOf<ZBGraphicsInfo.DataBean.ListDataBean.ZanListBean>()

    override fun getRootView(): Any {
        return R.layout.item_zb_graphics_adapter_holder
    }



    /**
     * Runs for every entry shown in this row, also after the row is recycled, so every
     * entry-dependent view state is set on each call and not only when a value is present.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: ZBGraphicsInfo.DataBean.ListDataBean, position: Int, other: MutableMap<String, Any?>?) {

        //头像
        GlideApp.with(rootView.context)
                .load(entity.touxiang?:"")
                .centerInside()
                .placeholder(R.mipmap.icon_user_default_avatar)
                .error(R.mipmap.icon_user_default_avatar)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(avatarView)

        //姓名
        nameView.text = entity.realname?:""
        //时间
        dateView.text = entity.bobao_arc_addtime?:""
        //内容
        contentView.text = entity.bobao_arc_content?:""

        //视频、图片和语音 默认隐藏
        videoPicTips.visibility = View.GONE
        // Rows are reused, so all media parts are hidden first and each branch below shows only
        // what its entry needs; without this, a picture or video from an earlier entry could stay
        // visible.
        videoContainer.visibility = View.GONE
        picBackground.visibility = View.GONE
        yicunzhaoPic.visibility = View.GONE
        voiceContainer.visibility = View.GONE
        picContainer.visibility = View.GONE
        contentView.visibility = View.VISIBLE

        //语音
        if (!TextUtils.isEmpty(entity.bobao_arc_voice ?:"")) {
            voiceContainer.visibility = View.VISIBLE
            try {
                // The duration is parsed only to pick a format: "13" becomes "0:13", "6" becomes
                // "0:06", and 60 or more, such as "75", is shown unchanged.
                val voiceTimeLong = (entity.bobao_arc_voice_timelong?:"").toInt()
                if (voiceTimeLong < 60) {
                    if (voiceTimeLong >= 10) {
                        voiceTimeView.text = "0:" + (entity.bobao_arc_voice_timelong?:"") //一分钟内大于10秒 显示为0:13格式
                    } else {
                        voiceTimeView.text = "0:0" + (entity.bobao_arc_voice_timelong?:"") //一分钟内小于10秒 显示为0:06格式
                    }
                } else {
                    voiceTimeView.text = entity.bobao_arc_voice_timelong?:""
                }
            } catch (e: NumberFormatException) {
                // A value that fails to parse is prefixed by its length instead: "1.5" has three
                // characters and becomes "0:1.5", while a single character gets "0:0".
                if ((entity.bobao_arc_voice_timelong?:"").length > 1) {
                    voiceTimeView.text = "0:" + (entity.bobao_arc_voice_timelong?:"")
                } else {
                    voiceTimeView.text = "0:0" + (entity.bobao_arc_voice_timelong?:"")
                }
            }

            //语音时隐藏图片、内容和视频
            picBackground.visibility = View.GONE
            yicunzhaoPic.visibility = View.GONE
            // The text content is hidden for voice entries even when bobao_arc_content is set.
            contentView.visibility = View.GONE
            videoContainer.visibility = View.GONE

            // voicePicView is fetched with findView in onRootViewCreate, so this line is the only
            // place its click listener is attached; it is skipped while the shared player is
            // playing.
            if (voicePlayer != null && !voicePlayer!!.isPlaying) voicePicView.setOnClickListener(this)

        } else if (!TextUtils.isEmpty(entity.bobao_arc_video?:"")) {
            //视频有视频图片跟内容
            //有视频图片地址
            GlideApp.with(rootView.context).load(entity.bobao_arc_pic?:"").centerInside()
                    .placeholder(R.mipmap.zhan_course_new)
                    .error(R.mipmap.ima_iauncher_new)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(videoPic)
            //视频图片宽高比
            val params = videoPic.layoutParams as ConstraintLayout.LayoutParams
            // Width and height are joined into a ConstraintLayout ratio string: "640" and "360"
            // give "640:360". If either value is missing, the ratio falls back to "16:9".
            val videoWidth = entity.bobao_arc_width?:""
            val videoHeight = entity.bobao_arc_height?:""
            if (!TextUtils.isEmpty(videoWidth) && !TextUtils.isEmpty(videoHeight)) {
                params.dimensionRatio = videoWidth + ":" + videoHeight
            } else {
                params.dimensionRatio = "16:9"
            }
            // The params object is changed in place and assigned back so the view lays itself out
            // again with the new ratio.
            videoPic.layoutParams = params
            if (TextUtils.isEmpty(entity.bobao_arc_content?:"")) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
            }

            // The play tip over the cover is tappable on its own: it opens the video through
            // FocusLink, while the cover opens the detail page.
            videoPicTips.visibility = View.VISIBLE
            videoContainer.visibility = View.VISIBLE
            picBackground.visibility = View.GONE
            yicunzhaoPic.visibility = View.GONE
            voiceContainer.visibility = View.GONE
        } else if (!TextUtils.isEmpty(entity.bobao_arc_pic ?:"")) {
            // picContainer is shown only in this branch; voice and video entries keep it hidden
            // from the reset above.
            picContainer.visibility = View.VISIBLE
            //有图片
            picBackground.visibility = View.VISIBLE
            videoContainer.visibility = View.GONE
            videoPicTips.visibility = View.GONE
            voiceContainer.visibility = View.GONE

            if (TextUtils.isEmpty(entity.bobao_arc_content?:"")) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
            }
            // When source is "1" and bg_arc_pic is neither empty nor "0", the entry's photo is
            // drawn on top of a separate background picture, and each has its own ratio. The same
            // source value also changes what a tap on the background does in onClickView.
            if ("1"==(entity.source?:"") && (entity.bg_arc_pic?:"").isNotEmpty() && "0"!=(entity.bg_arc_pic?:"")) {
                //一寸照叠加在背景图上
                yicunzhaoPic.visibility = View.VISIBLE
                GlideApp.with(rootView.context)
                        .load(entity.bobao_arc_pic?:"")
                        .into(yicunzhaoPic)

                //一寸照容器尺寸
                val ycz_width = entity.bobao_arc_width?:""
                val ycz_height = entity.bobao_arc_height?:""
                val ycz_params = yicunzhaoPic.layoutParams as ConstraintLayout.LayoutParams
                if (!TextUtils.isEmpty(ycz_width) && !TextUtils.isEmpty(ycz_height)) {
                    ycz_params.dimensionRatio = ycz_width + ":" + ycz_height
                } else {
                    // This fallback ratio is used when the overlaid photo has no size; the
                    // background and the plain picture use the same fallback.
                    ycz_params.dimensionRatio = "345:123"
                }
                yicunzhaoPic.layoutParams = ycz_params


                GlideApp.with(rootView.context)
                        .load(entity.bg_arc_pic?:"")
                        .centerInside()
                        .placeholder(R.mipmap.zhan_course_new)
                        .error(R.mipmap.ima_iauncher_new)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(picBackground)
                //图片容器尺寸
                val bgWidth = entity.bg_arc_pic_width?:""
                val bgHeight = entity.bg_arc_pic_height?:""
                val bgParams = picBackground.layoutParams as ConstraintLayout.LayoutParams
                if (!TextUtils.isEmpty(bgWidth) && !TextUtils.isEmpty(bgHeight)) {
                    // The background ratio comes from bg_arc_pic_width and bg_arc_pic_height, not
                    // from the photo's own size fields.
                    bgParams.dimensionRatio = bgWidth + ":" + bgHeight
                } else {
                    bgParams.dimensionRatio = "345:123"
                }
                picBackground.layoutParams = bgParams
            } else {
                //普通图片
                yicunzhaoPic.visibility = View.GONE
                GlideApp.with(rootView.context).load(entity.bobao_arc_pic?:"")
                        .centerInside()
                        .placeholder(R.mipmap.zhan_course_new)
                        .error(R.mipmap.ima_iauncher_new)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(picBackground)

                //容器尺寸
                val picWidth = entity.bobao_arc_width?:""
                val picHeight = entity.bobao_arc_height?:""
                val params1 = picBackground.layoutParams as ConstraintLayout.LayoutParams
                if (!TextUtils.isEmpty(picWidth) && !TextUtils.isEmpty(picHeight)) {
                    params1.dimensionRatio = picWidth + ":" + picHeight
                } else {
                    params1.dimensionRatio = "345:123"
                }
                picBackground.layoutParams = params1
            }
        }

        // Both like views are fetched with findView, so their click listeners are attached here on
        // each bind.
        zanStateView.setOnClickListener(this)
        zanNumView.setOnClickListener(this)

        // zan_status "1" means the current user has liked the entry: the icon is selected and the
        // count uses the liked color. Any other value, including null, shows the unliked state.
        if ("1"==(entity.zan_status?:"")) {
            zanStateView.isSelected = true
            zanNumView.setTextColor(Color.parseColor("#f02b2b"))
        } else {
            zanStateView.isSelected = false
            zanNumView.setTextColor(Color.parseColor("#999999"))
        }
        // A null count shows "0"; the like handler also reads null as 0 before adding one.
        zanNumView.text = entity.zan_num?:"0"

        commentCountView.text = entity.comment_count?:"0"
        val loginUid = SPUtils.getString2("uid","")
        val uid = entity.uid?:""
        // Delete is offered only when a uid is stored for the logged-in user and it equals the
        // entry's uid; an empty uid on either side hides it.
        if (loginUid.isNotEmpty() && uid.isNotEmpty() && loginUid == uid) {
            deleteView.visibility = View.VISIBLE
        } else {
            deleteView.visibility = View.GONE
        }
        //赞用户
        val zanList = entity.zan_list
        // Without likers the grid is hidden. With likers, only the first six are copied, so ten
        // likers show entries 0 to 5.
        if (ListUtils.isListEmpty(zanList)) {
            zanListView.visibility = View.GONE
        } else {
            zanListView.visibility = View.VISIBLE
            this.zanList.clear()
            if (zanList.size<=6) {
                this.zanList.addAll(zanList)
            } else {
                for (i in 0 until  Math.min(zanList.size,6)) {
                    this.zanList.add(zanList[i])
                }
            }
            // A new adapter is created on every bind over this row's list. The grid has six
            // columns, matching the six-liker cap, so the likers take at most one grid row. Nested
            // scrolling is turned off so the grid does not scroll inside the outer list.
            zanAdapter = RecyclerViewAdapter(activity, zanListView, this.zanList)
            zanAdapter.registerViewHolder(48,ZBGraphicsZanItemHolder::class.java)
            zanListView.adapter = zanAdapter
            zanListView.isNestedScrollingEnabled = false
            zanListView.layoutManager = GridLayoutManager(rootView.context,6)
        }

    }

    companion object {
        /**
         * Shared by every row. It turns true on the tap that starts a clip, and completion,
         * failure, a second tap or stopMediaPlayer clears it.
         */
        private var isVoicePlaying = false//true 正在播放
        /**
         * The player is created when the class loads. stopMediaPlayer() releases a playing player
         * and puts a fresh one in its place.
         */
        private var voicePlayer: MediaPlayer? = MediaPlayer()//语音播放器
        /**
         * Called from the completion listener set in onClickView. It restores the static icon on
         * the holder that started the clip, clears the shared flag and resets the shared player to
         * idle so the next setDataSource is accepted.
         */
        private fun onVoicePlayCompleted(rootView: View, holder: ZBGraphicsBoBaoItemHolder, player: MediaPlayer) {
            try {
                // The static record icon is shown again once playback ends.
                GlideApp.with(rootView.context).asBitmap().load(R.mipmap.bao_record_jing)
                        .into(holder.voicePicView)
            } catch (e: Exception) {
                // If the first load throws, the same load is tried once more; a second exception
                // is not caught.
                GlideApp.with(rootView.context)
                        .asBitmap()
                        .load(R.mipmap.bao_record_jing)
                        .into(holder.voicePicView)
            }

            isVoicePlaying = false
            voicePlayer?.reset()

        }

        /**
         * Positive button of the login prompt; it starts LogInActivity from the row's context, and
         * the AlertDialog closes itself after the button press.
         */
        private fun openLoginPage(rootView: View, di: DialogInterface, i: Int) {
            val intent = Intent(rootView.context, LogInActivity::class.java)
            rootView.context.startActivity(intent)
        }

        private fun dismissLoginDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Positive button of the delete prompt. uid is the stored login uid, which onClickView has
         * already checked with TextUtils.isEmpty, so it is not null when the !! runs.
         */
        private fun confirmDelete(holder: ZBGraphicsBoBaoItemHolder, arcId: String, uid: String?, position: Int, di: DialogInterface, i: Int) {
            holder.deleteBoBao(arcId, uid!!, position)
            di.dismiss()
        }
    }

    /**
     * Dispatches on the tapped view's id. The avatar, name, whole item, video cover and comment
     * views all open ZBOneTWDetailActivity with the same three extras.
     */
    override fun onClickView(rootView: View, clickView: View, entity: ZBGraphicsInfo.DataBean.ListDataBean, position: Int, other: MutableMap<String, Any?>?) {
        when(clickView.id) {
            R.id.iv_avatar,R.id.tv_name,R.id.graphics_item_main->{
                //一条视频跟波报详情
                val targetIntent = Intent(rootView.context, ZBOneTWDetailActivity::class.java)
                // zhiBoID carries bobao_arc_id, boBaoID carries bobao_id and faBuUid carries the
                // author uid; missing ids are sent as empty strings.
                targetIntent.putExtra("zhiBoID", entity.bobao_arc_id?:"")
                targetIntent.putExtra("boBaoID", entity.bobao_id?:"")
                targetIntent.putExtra("faBuUid", entity.uid?:"")
                rootView.context.startActivity(targetIntent)
            }

            R.id.iv_pic_bg->{
                // For source "1" the background works as a link and passes the entry's action
                // fields to FocusLink; otherwise it opens the large image from bobao_arc_pic_big.
                if ("1".equals(entity.source, ignoreCase = true)) {
                    FocusLink.handleAction(rootView.context, entity.action?:"", entity.action_id?:"", entity.action_text?:"")
                } else {
                    //查看大图
                    val intent = Intent(rootView.context, ZBBigPhotoActivity::class.java)
                    intent.putExtra("bigPicUrl", entity.bobao_arc_pic_big?:"")
                    rootView.context.startActivity(intent)
                }
            }

            R.id.iv_video_pic_tips->{
                // bobao_arc_video is passed as it is, without the empty-string default used for
                // the other fields.
                FocusLink.handleAction(activity, "video", entity.bobao_arc_video, "")
            }
            R.id.iv_video_pic->{
                //一条视频跟波报详情
                val targetIntent = Intent(rootView.context, ZBOneTWDetailActivity::class.java)
                targetIntent.putExtra("zhiBoID", entity.bobao_arc_id?:"")
                targetIntent.putExtra("boBaoID", entity.bobao_id?:"")
                targetIntent.putExtra("faBuUid", entity.uid?:"")
                rootView.context.startActivity(targetIntent)
            }
            R.id.iv_pinglun_pic,R.id.tv_pinglun_num->{
                //一条视频跟波报详情
                val targetIntent = Intent(rootView.context, ZBOneTWDetailActivity::class.java)
                targetIntent.putExtra("zhiBoID", entity.bobao_arc_id?:"")
                targetIntent.putExtra("boBaoID", entity.bobao_id?:"")
                targetIntent.putExtra("faBuUid", entity.uid?:"")
                rootView.context.startActivity(targetIntent)
            }
            R.id.iv_zan_num_state,R.id.tv_zan_num->{
                //点赞
                val loginUid = SPUtils.getString2("uid","")
                // A stored uid counts as logged in; without one, a dialog offers the login page.
                if (loginUid != null && !TextUtils.isEmpty(loginUid)) {
                    // Only zan_status "0" sends a like; a missing or unknown status does nothing
                    // here.
                    if ("0"==(entity.zan_status?:"") ) {
                        //未赞
                        zanStateView.isSelected = true
                        val downLoadData = OkDownLoadData(ZBGraphicsBoBaoItemHolder::class.java.name)
                        downLoadData.get(OkNetUrl.buildBobaoZanAddUrl(entity.bobao_arc_id?:"", loginUid),object : OkDownLoadData.ObjectCallBack {
                            override fun onResponse(json: String) {
                                val info = GsonUtils.fromJsonString(json, PublicInfo::class.java)
                                ToastUtils.showShort(rootView.context, info?.message?:"")

                                // post runs the update on the UI thread. Changing zan_num and
                                // zan_status and then refreshing the adapter rebinds the row: a
                                // count of "4" becomes "5" and takes the liked color.
                                rootView.post({
                                    entity.zan_num = "" + ((entity.zan_num?:"0").toInt() + 1)
                                    entity.zan_status = "1"
                                    adapter.notifyDataSetChanged()
                                })
                            }
                        })
                    } else if ("1"==(entity.zan_status?:"")) {
                        //已赞
                        zanStateView.isClickable = false
                    }
                } else {
                    val builder = AlertDialog.Builder(rootView.context)
                    builder.setTitle("提示")
                    builder.setMessage("未登录，请登录！")
                    builder.setNegativeButton("取消") { di, i -> dismissLoginDialog(di, i) }
                    builder.setPositiveButton("去登录") { di, i -> openLoginPage(rootView, di, i) }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
            R.id.tv_delete->{
                //删除
                val loginUid = SPUtils.getString2("uid","")
                val arcId = entity.bobao_arc_id?:""
                // Delete needs a stored uid, and without one the tap does nothing. With a uid but
                // no bobao_arc_id, LogInActivity opens instead of the prompt.
                if (!TextUtils.isEmpty(loginUid)) {
                    if (!TextUtils.isEmpty(arcId)) {
                        // 有主id
                        val builder = AlertDialog.Builder(rootView.context)
                        builder.setMessage("确定删除？")
                        builder.setPositiveButton("确定") { di, i -> confirmDelete(this, arcId, loginUid, position, di, i) }
                        builder.setNegativeButton("取消") { di, i -> dismissDialog(di, i) }
                        val dialog = builder.create()
                        ActivityDialogLifecycleImpl.getInstance().showDialog(rootView.context, dialog)
                    } else {
                        val intent = Intent(rootView.context, LogInActivity::class.java)
                        rootView.context.startActivity(intent)
                    }
                }
            }
            R.id.iv_share_pic->{
                // The share dialog takes its title, image and link from the entry's share fields,
                // which are empty when missing.
                val shareBean = ShareBean()
                shareBean.title = entity.share_title?:""
                shareBean.imgUrl = entity.share_logo?:""
                shareBean.link = entity.share_url?:""
                ShareUtils.showShareDialog(rootView.context, shareBean)
            }


            R.id.zb_piclist_item_voice_pic->{
                // A tap on the voice icon toggles playback. The animated GIF is loaded first in
                // both cases, and the stop branch then replaces it with the static icon.
                if (!TextUtils.isEmpty(entity.bobao_arc_voice?:"")) {
                    val requestBuilder = GlideApp.with(rootView.context).asGif().load(R.mipmap.paly_voice_gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    requestBuilder.into(voicePicView)
                    // The flag is set at once, so a second tap takes the stop branch even while
                    // the clip is still preparing.
                    if (!isVoicePlaying) {
                        isVoicePlaying = true
                        try {
                            // setDataSource needs the player in its idle state. The completion
                            // path and the stop branch both call reset() to get it back there.
                            // prepareAsync() buffers off the UI thread, and playback starts once
                            // the clip is prepared.
                            voicePlayer?.setDataSource(entity.bobao_arc_voice?:"")
                            voicePlayer?.setOnPreparedListener { mp -> mp.start() }
                            // Returning true marks the error as handled, so MediaPlayer does not
                            // also call the completion listener.
                            voicePlayer?.setOnErrorListener { _, _, _ ->
                                onVoicePlayFailed(rootView)
                                true
                            }
                            voicePlayer?.prepareAsync()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onVoicePlayFailed(rootView)
                        }
                        // The listener is attached once preparation has begun. On completion it
                        // restores the icon, clears the flag and resets the player for the next clip.
                        voicePlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener({ mp ->
                            onVoicePlayCompleted(rootView,this,mp)
                        }))
                    } else {
                        // Stopping pauses only a clip that is really playing (one still preparing
                        // is not), then reset brings the player back to idle so the next tap can
                        // call setDataSource.
                        isVoicePlaying = false
                        if (voicePlayer?.isPlaying == true) voicePlayer?.pause()
                        voicePlayer?.reset()

                        GlideApp.with(rootView.context)
                                .asBitmap()
                                .load(R.mipmap.bao_record_jing)
                                .into(voicePicView)
                    }
                }
            }
        }
    }

    /**
     * Runs once when the row's views are created. The views fetched with findViewAndBindClick are
     * the ones onClickView handles by id; the like views and the voice icon use findView and get
     * their listener in onBindViewHolder instead.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        avatarView = findViewAndBindClick(R.id.iv_avatar) as RoundImageView
        picContainer = findViewAndBindClick(R.id.cl_pic_container) as ConstraintLayout
        nameView = findViewAndBindClick(R.id.tv_name) as TextView

        dateView = findView(R.id.tv_date) as TextView
        contentView = findView(R.id.zb_pic_list_item_tvcontent) as TextView
        picBackground = findViewAndBindClick(R.id.iv_pic_bg) as ImageView
        yicunzhaoPic = findView(R.id.iv_yicunzhao) as ImageView
        shareButton = findViewAndBindClick(R.id.iv_share_pic) as ImageView
        voicePicView = findView(R.id.zb_piclist_item_voice_pic) as ImageView
        voiceTimeView = findView(R.id.zb_piclist_item_voice_time) as TextView
        voiceContainer = findView(R.id.zb_piclist_item_voice) as LinearLayout
        videoContainer = findView(R.id.cl_video_container) as ConstraintLayout
        videoPic = findViewAndBindClick(R.id.iv_video_pic) as ImageView
        videoPicTips = findViewAndBindClick(R.id.iv_video_pic_tips) as ImageView
        mainItemLayout = findViewAndBindClick(R.id.graphics_item_main) as LinearLayout
        zanStateView = findView(R.id.iv_zan_num_state) as ImageView
        zanNumView = findView(R.id.tv_zan_num) as TextView
        commentCountView = findViewAndBindClick(R.id.tv_pinglun_num) as TextView
        commentIconView = findViewAndBindClick(R.id.iv_pinglun_pic) as ImageView
        deleteView = findViewAndBindClick(R.id.tv_delete) as TextView
        zanListView = findView(R.id.rv_zan_list) as RecyclerView
        // The holder is stored under "MediaPlayer" so code holding this map can call
        // stopMediaPlayer through BoBaoStopMediaPlayerCallback. Every row writes the same key, but
        // the player and flag are static, so any holder stops whichever clip is playing.
        other?.put("MediaPlayer",this)
    }

    override fun stopMediaPlayer() {
        if (voicePlayer == null) return
        // The player is stopped, released and replaced only while it is playing. An idle player is
        // kept for reuse.
        if (isVoicePlaying) {
            if (voicePlayer?.isPlaying == true) voicePlayer?.stop()
            voicePlayer?.release()
            // A fresh player starts idle and has no listeners until the next play tap attaches
            // them.
            voicePlayer = MediaPlayer()
            isVoicePlaying = false
        }
    }

    /**
     * Shared failure path for setDataSource errors and player error callbacks; it leaves the
     * player idle so the next tap can try again.
     */
    private fun onVoicePlayFailed(rootView: View) {
        isVoicePlaying = false
        voicePlayer?.reset()
        GlideApp.with(rootView.context).asBitmap().load(R.mipmap.bao_record_jing).into(voicePicView)
    }

    /**
     * Sends the delete request for this uid and id. On the response it shows the server message,
     * then removes the entity at the position captured when the prompt was built and refreshes the
     * whole list.
     */
    private fun deleteBoBao(zhiBoID: String, uid: String, position: Int) {
        //删除
        val downLoadData = OkDownLoadData(ZBGraphicsBoBaoItemHolder::class.java.name)
        downLoadData.get(OkNetUrl.buildBobaoArcDeleteUrl(uid,zhiBoID),object : OkDownLoadData.ObjectCallBack {
            override fun onResponse(json: String) {
                val info = GsonUtils.fromJsonString(json, PublicInfo::class.java)
                ToastUtils.showShort(activity, info?.message?:"")
                // The list change runs on the UI thread through runOnUiThread; if activity is
                // null, the removal is skipped.
                activity?.runOnUiThread {
                    adapter?.entities?.removeAt(position)
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
