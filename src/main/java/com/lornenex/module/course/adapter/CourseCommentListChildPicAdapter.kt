/*
 * Draws one thumbnail per CommentPhotoDatas in the comment photo grid. Each thumbnail is either a
 * still image or a video preview marked with a play flag.
 */
package com.lornenex.module.course.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.course.model.CommentPhotoDatas
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCommentListChildPicAdapter(
        layoutResId: Int,
        data: List<CommentPhotoDatas>
) : BaseQuickAdapter<CommentPhotoDatas, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommentPhotoDatas?) {

        val ivPic = helper.getView<RoundImageView>(R.id.iv_comments_pic)
        val ivVideo = helper.getView<ImageView>(R.id.play_flag)


        // An empty or null video_url means a plain photo: url, or an empty string when url is
        // null, loads normally and the play flag is hidden. Otherwise video_url goes to
        // loadRotatedRoundedImage and the flag is shown.
        if (TextUtils.isEmpty(item?.video_url)) {
            val url = if (item?.url != null) item.url else ""
            GlideUtils.loadImage(mContext, url, ivPic)
            ivVideo.visibility = View.GONE
        } else {
            ivVideo.visibility = View.VISIBLE
            GlideUtils.loadRotatedRoundedImage(mContext, item?.video_url, ivPic)
        }
    }


}
