/*
 * Binds each VoteVideoData into a list row showing vote count, view count, a recommend badge, an
 * inline video player, comment count, author and vote button. With no payloads the whole row is
 * bound; otherwise only the first payload, read as a view id, picks whether the vote count or the
 * view count is redrawn. Player progress callbacks write progress, position and duration back onto
 * the item, so playback state is kept on the data object rather than the view. Video starts are
 * passed, with the row's current layout position, to the listener given to setStartVideoListener.
 */
package com.lornenex.module.activity_common.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.lornenex.baselib.utils.LogUtils
import com.lornenex.common.adapter.BasePayloadsViewHolder
import com.lornenex.common.adapter.BaseQuickPayloadsAdapter
import com.lornenex.common.widget.VoteNewVideoPlayer
import com.lornenex.module.activity_common.model.VoteVideoData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 投票视频列表的适配器
 */
class ActivityNoteListNewAdapter(layoutResId: Int, data: MutableList<VoteVideoData>) :
    BaseQuickPayloadsAdapter<VoteVideoData, BasePayloadsViewHolder>(layoutResId, data) {
    /**
     * Stays null until setStartVideoListener is called; while null, a video start notifies no one
     * because of the safe call at the player callback.
     */
    private var startVideoListener: onStartVideoAdapterListener? = null
    override fun convert(helper: BasePayloadsViewHolder?, item: VoteVideoData?, payloads: MutableList<Any>?) {
        if (null == helper) return
        // A payload bind skips everything in this branch, so player listeners and click handlers
        // from the last full bind stay in place.
        if (payloads == null || payloads.isEmpty()) {                  //为null或为空时，视为完整的数据加载
            // Plain string concatenation, so a count of "12" shows "12票" and a null count shows
            // "null票".
            helper.setText(R.id.tvVoteCount, item?.current_votes + "票")
            // A null, empty or "0" view count shows as blank text; "35" shows "35".
            helper.setText(
                R.id.tvViewCount,
                if (!TextUtils.isEmpty(item?.current_video_view_num ?: "") && !TextUtils.equals(
                        "0",
                        item?.current_video_view_num ?: ""
                    )
                ) item?.current_video_view_num ?: ""
                else ""
            )
            val ivViewRecomment: ImageView = helper.getView(R.id.ivViewRecomment) as ImageView
            try {
                // Only a sort value above 0 shows the badge; a null sort counts as 0, and any
                // exception during conversion hides it in the catch.
                if ((item?.sort?.toInt() ?: 0) > 0) {
                    ivViewRecomment.visibility = View.VISIBLE
                } else {
                    ivViewRecomment.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ivViewRecomment.visibility = View.GONE
            }
            //视频播放部分
            val videoPlayer: VoteNewVideoPlayer = helper.getView(R.id.videoplayer) as VoteNewVideoPlayer
            // setUrl gets the cover image URL, while the playable file goes to setUp further down.
            videoPlayer.setUrl(item?.video_pic?:"")
            val groupState = helper.getView<View>(R.id.groupState)
            //播放进度记录到item中
            videoPlayer.setOnProgressListener(object :
                VoteNewVideoPlayer.onProgressListener {
                // onComplete shows groupState and onPlaying hides it with INVISIBLE, so the row
                // keeps its layout space during playback.
                override fun onComplete() {
                    groupState.visibility = View.VISIBLE
                }

                override fun onPlaying() {
                    groupState.visibility = View.INVISIBLE
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    LogUtils.error("progress=" + progress + "-----position=" + position + "------duration=" + duration, "进度")
                    // The listener captures this item, so later callbacks update the same data
                    // object that a later full bind reads from.
                    item?.progress = progress
                    item?.position = position
                    item?.duration = duration
                }
            })
            // The cover is scaled and loaded only when the player exposes a thumb view.
            val imageView: ImageView? = videoPlayer.thumbImageView
            if (imageView != null) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideUtils.loadImage(mContext, item?.video_pic, imageView)
            }
            // layoutPosition is read when the video starts, not at bind time, so the listener gets
            // the row's position at that moment.
            videoPlayer.setStartVideoListener { startVideoListener?.onStartVideo(helper.layoutPosition) }
            //点击封面图时转发为item点击
            videoPlayer.thumbImageView.setOnClickListener {
                  onItemClickListener.onItemClick(this,it,helper.layoutPosition)
            }
            // Registered on every full bind; the text below is "评论" for a null, empty or "0" count
            // and the count itself otherwise, and the view is always made visible.
            helper.addOnClickListener(R.id.tvVideoCommentCount)  //为评论数设置监听
            if (!TextUtils.isEmpty(item?.comment_count ?: "")) {
                if (!TextUtils.equals("0", item?.comment_count ?: "")) {     //当评论次数不为0的时候显示
                    helper.getView<View>(R.id.tvVideoCommentCount).visibility = View.VISIBLE
                    helper.setText(R.id.tvVideoCommentCount, item?.comment_count ?: "")
                } else {                            //当评论次数为0的时候显示为评论
                    helper.setText(R.id.tvVideoCommentCount, "评论")
                    helper.getView<View>(R.id.tvVideoCommentCount).visibility = View.VISIBLE
                }
            } else {
                helper.setText(R.id.tvVideoCommentCount, "评论")
                helper.getView<View>(R.id.tvVideoCommentCount).visibility = View.VISIBLE
            }
            videoPlayer.setUp(item?.video_file ?: "", "", 0)
            helper.setText(R.id.tvVideoTitle, item?.video_title ?: "")
            helper.setText(R.id.tvVideoNo, item?.video_id)
            val userIconReal = helper.getView(R.id.ivUserIconReal) as ImageView
            GlideUtils.loadImage(mContext, item?.touxiang, userIconReal)
            helper.addOnClickListener(R.id.ivUserIcon)  //为头像设置监听
            helper.setText(R.id.tvUserName, item?.realname)
            helper.addOnClickListener(R.id.btAddVote)  //为投票设置监听
            val btAddVote = helper.getView<View>(R.id.btAddVote)
            // Only is_end exactly "0" shows the vote button; any other value, null included, makes
            // it INVISIBLE while it keeps its space.
            if (TextUtils.equals("0", item?.`is_end`)) {             //活动未结束时显示投票按钮
                btAddVote.visibility = View.VISIBLE
            } else {
                btAddVote.visibility = View.INVISIBLE
            }
        } else {                                                      //有payload时，只局部刷新第一个payload对应的控件
            // Only the first payload is used, and the cast requires it to be an Int; an Int
            // matching neither id leaves the row unchanged.
            payloads.first().let {
                it as Int
                when (it) {
                    R.id.tvVoteCount -> helper.setText(
                        R.id.tvVoteCount,
                        item?.current_votes + "票"
                    )
                    R.id.tvViewCount -> helper.setText(
                        R.id.tvViewCount,
                        if (!TextUtils.isEmpty(item?.current_video_view_num ?: "") && !TextUtils.equals(
                                "0",
                                item?.current_video_view_num ?: ""
                            )
                        ) item?.current_video_view_num ?: ""
                        else ""
                    )
                }

            }
        }
    }

    /**
     * Receives the row position whenever a row's player reports that a video started.
     */
    interface onStartVideoAdapterListener {
        fun onStartVideo(position: Int)
    }


    /**
     * Replaces any earlier listener; one listener is held at a time.
     */
    fun setStartVideoListener(startVideoListener: onStartVideoAdapterListener) {
        this.startVideoListener = startVideoListener
    }
}
