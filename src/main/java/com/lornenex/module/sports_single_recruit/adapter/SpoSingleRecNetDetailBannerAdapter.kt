/*
 * Binds the top banner of a detail page from a CollegeDataDetail item. If the item has a video
 * URL, a JzvdStd player is set up with the cover picture as its poster; otherwise the cover is
 * shown as a static picture. Both views are shown or hidden on every bind because holders are
 * reused, and the base class binding runs last.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.sports_single_recruit.model.CollegeDataDetail
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class SpoSingleRecNetDetailBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<CollegeDataDetail>
) : BaseDelegeteAdapter<CollegeDataDetail>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val vpTopVideo = baseViewHolder.getView<JzvdStd>(R.id.vpTopVideo)
        val ivTopPicture = baseViewHolder.getView<ImageView>(R.id.ivTopPicture)
        mList[position].run {
            // isEmpty treats both null and "" as no video, so the picture branch is taken.
            if (TextUtils.isEmpty(video_file)){
                vpTopVideo.visibility = View.GONE
                ivTopPicture.visibility = View.VISIBLE
                // A null cover is passed as an empty string, so nothing is loaded.
                GlideUtils.loadImage(mContext, cover_pic ?: "", ivTopPicture)
            }else{
                // Sets up the player with an empty title in normal, non-fullscreen mode.
                vpTopVideo.setUp(video_file,"", Jzvd.SCREEN_NORMAL)
                val posterImageView = vpTopVideo.posterImageView
                // The poster view is null-checked before use; with no poster view, only the player
                // is shown.
                if (posterImageView != null) {
                    posterImageView.scaleType = (ImageView.ScaleType.CENTER_CROP)
                    GlideUtils.loadImage(mContext, cover_pic, posterImageView)
                }
                vpTopVideo.visibility = View.VISIBLE
                ivTopPicture.visibility = View.GONE
            }
        }

        // The base binding runs after the views are filled.
        super.onBindViewHolder(baseViewHolder, position)
    }
}
