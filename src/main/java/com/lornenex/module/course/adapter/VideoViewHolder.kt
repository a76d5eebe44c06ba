package com.lornenex.module.course.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.lornenex.sporteducation.R

/**
 * A video page of the photo/video pagers: the screen starts its player when the page snaps into
 * place.
 */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val videoPlayer: JzvdStd = itemView.findViewById(R.id.videoplayer)
}
