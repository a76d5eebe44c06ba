/*
 * Binds recommended TjVideoData entries into rows of a vlayout delegate adapter, filling title,
 * author, duration, play count and cover image from mList by position, then handing the holder to
 * the base class bind.
 */
package com.lornenex.module.activity_common.adapter

import android.content.Context
import android.widget.ImageView

import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.activity_common.model.TjVideoData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 推荐视频列表的适配器
 */
class DetailRecommentVideoAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<TjVideoData>
) : BaseDelegeteAdapter<TjVideoData>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.setText(R.id.tvVideoTitle, mList[position].video_title)
        baseViewHolder.setText(R.id.tvAutherName, mList[position].realname)
        baseViewHolder.setText(R.id.tvVideoTime, mList[position].duration)
        baseViewHolder.setText(
            R.id.tvViewCount,
            mList[position].current_video_view_num + "次播放"
        )
        // The cover URL goes to GlideUtils unchanged, so any null or empty handling is left to
        // that helper.
        val peimgUrl = mList[position].video_pic
        GlideUtils.loadImage(
            mContext,
            peimgUrl,
            baseViewHolder.getView(R.id.ivVideoPic) as ImageView
        )
        // Called after the row's own fields are set, so whatever the base bind does runs last.
        super.onBindViewHolder(baseViewHolder, position)
    }

}
