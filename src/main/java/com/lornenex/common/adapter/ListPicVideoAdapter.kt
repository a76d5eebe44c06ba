/*
 * Picks a view type per item from whether videoUrl is non-empty and inflates a player layout or a
 * picture layout to match. On bind it either sets up the JzvdStd player with the video URL and the
 * item's pics as the poster, or loads pics into the plain image view.
 */
package com.lornenex.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.module.course.adapter.VideoViewHolder
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * Full-screen pager of a comment's pictures and videos: an item with a videoUrl is a player
 * (VideoViewHolder, started by the screen when it snaps into place), any other item shows its
 * picture.
 */
open class ListPicVideoAdapter(private val mViewData: List<PicsVideosData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
    }

    /**
     * An empty videoUrl string means a picture item.
     */
    override fun getItemViewType(position: Int): Int =
        if (mViewData[position].videoUrl.isNotEmpty()) TYPE_VIDEO else TYPE_PIC

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_VIDEO) {
            VideoViewHolder(inflater.inflate(R.layout.item_pic_video_video, parent, false))
        } else {
            PicViewHolder(inflater.inflate(R.layout.item_pic_video_pic, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mViewData[position]
        if (holder is VideoViewHolder) {
            val player = holder.itemView.findViewById<JzvdStd>(R.id.videoplayer)
            // The bind only calls setUp, with an empty title and SCREEN_NORMAL; playback is not
            // started in this adapter.
            player.setUp(data.videoUrl, "", Jzvd.SCREEN_NORMAL)
            // With no poster view the poster step is skipped. FIT_CENTER shows the whole poster
            // picture inside the player without cropping it.
            player.posterImageView?.let {
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                GlideUtils.loadImage(holder.itemView.context, data.pics, it)
            }
        } else if (holder is PicViewHolder) {
            GlideUtils.loadImage(holder.itemView.context, data.pics, holder.ivPic)
        }
    }

    /**
     * One page per item; the list is read as given and never changed here.
     */
    override fun getItemCount(): Int = mViewData.size

    companion object {
        const val TYPE_PIC = 0
        const val TYPE_VIDEO = 1
    }
}
