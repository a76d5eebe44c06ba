/*
 * Renders the slots of a comment's picture and video picker. Each CourseCommentPicVideoEntity
 * shows an add button until its fils is set, then shows that file with a delete control. A type of
 * "1" marks a video slot, which gets the video icon and, once filled, the play flag; any other
 * type is treated as a picture slot.
 */
package com.lornenex.module.course.adapter

import android.view.View
import android.widget.ImageView
import com.lornenex.module.course.model.CourseCommentPicVideoEntity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCommentPicVideoAdapter(layoutResId: Int, data: List<CourseCommentPicVideoEntity>)
    : BaseQuickAdapter<CourseCommentPicVideoEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CourseCommentPicVideoEntity?) {


        val mAddBtPic = helper.getView<ImageView>(R.id.iv_add_pic)
        val mDeletePic = helper.getView<View>(R.id.iv_delete)

        if (item?.type == "1") {
            mAddBtPic.setImageResource(R.drawable.icon_add_video)
        } else {
            mAddBtPic.setImageResource(R.drawable.icon_add_pic)
        }

        val mPlayFlag = helper.getView<ImageView>(R.id.play_flag)
        if (item?.type == "1" && item.fils != null) {
            mPlayFlag.visibility = View.VISIBLE
        } else {
            mPlayFlag.visibility = View.GONE
        }

        // A null fils keeps the add icon chosen above and hides the delete control. A set fils
        // replaces that icon with the file's image.
        if (item?.fils == null) {
            mDeletePic.visibility = View.GONE
        } else {
            GlideUtils.loadFile(mContext, item?.fils, mAddBtPic)
            mDeletePic.visibility = View.VISIBLE
        }

        helper.addOnClickListener(R.id.iv_delete)
    }

    companion object {
    }
}
