package com.lornenex.module.course.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.lornenex.module.course.model.PicsData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * Full-screen pager of a course's comment pictures and videos: an item with a video_url is a player
 * (VideoViewHolder, started by the screen when it snaps into place), any other item shows its
 * picture url.
 */
class ListVideoAdapter(private val mList: List<PicsData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onStarClickListener: ((Int) -> Unit)? = null

    fun setOnStarClickListener(listener: (Int) -> Unit) {
        onStarClickListener = listener
    }

    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
    }

    override fun getItemViewType(position: Int): Int =
        if (mList[position].video_url.isNotEmpty()) TYPE_VIDEO else TYPE_PIC

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_VIDEO) {
            VideoViewHolder(inflater.inflate(R.layout.item_pic_video_video, parent, false))
        } else {
            PicViewHolder(inflater.inflate(R.layout.item_pic_video_pic, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        if (holder is VideoViewHolder) {
            holder.videoPlayer.setUp(data.video_url, "", Jzvd.SCREEN_NORMAL)
            holder.videoPlayer.posterImageView?.let {
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                GlideUtils.loadImage(holder.itemView.context, data.url, it)
            }
        } else if (holder is PicViewHolder) {
            GlideUtils.loadImage(holder.itemView.context, data.url, holder.ivPic)
        }
    }

    override fun getItemCount(): Int = mList.size

    companion object {
        const val TYPE_PIC = 0
        const val TYPE_VIDEO = 1
    }
}
