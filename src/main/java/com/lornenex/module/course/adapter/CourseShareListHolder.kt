/*
 * Shows one picture slot of a course image grid and routes its clicks to the hosting activity.
 * onRootViewCreate finds the picture and delete views and registers them for clicks before any
 * binding happens. Binding picks one of three states from the entity: an empty add slot, a remote
 * URL, or a local file. Clicks are dispatched by the activity's type, so the same holder serves
 * both the add and the update screen.
 */
package com.lornenex.module.course.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lornenex.baselib.GlideApp
import com.lornenex.module.course.model.CoursePicItemEntity
import com.lornenex.module.course.ui.CourseAddNewActivity
import com.lornenex.module.course.ui.CourseUpdateActivity
import com.lornenex.sporteducation.R
import com.zy.libs.recycler_view.AbsViewHolder

class CourseShareListHolder : AbsViewHolder<View, CoursePicItemEntity>() {
    override fun getRootView(): Int {
        return R.layout.item_published_grida_share
    }

    private var picImage: ImageView? = null
    private var deleteImage: ImageView? = null
    override fun onBindViewHolder(
        rootView: View,
        entity: CoursePicItemEntity,
        position: Int,
        other: Map<String, Any>?
    ) {
        // With no file and no URL the slot shows a centered add placeholder, and the delete button
        // is hidden because there is nothing to remove.
        if (entity.mPicFile == null && TextUtils.isEmpty(entity.mPicUrl)) {
            picImage?.apply {
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.mipmap.bg_image_add)
            }
            deleteImage?.visibility = View.GONE
        } else if (entity.mPicFile == null && !TextUtils.isEmpty(entity.mPicUrl)) {
            picImage?.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                GlideApp.with(rootView.context).load(entity.mPicUrl).error(R.mipmap.bg_image_add)
                    .placeholder(R.mipmap.bg_image_add).into(this)
            }
            deleteImage?.visibility = View.VISIBLE
        } else {
            // A local file wins whenever one is set, even alongside a URL, because the URL branch
            // requires mPicFile to be null.
            picImage?.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                GlideApp.with(rootView.context).load(entity.mPicFile).error(R.mipmap.bg_image_add)
                    .placeholder(R.mipmap.bg_image_add).into(this)
            }
            deleteImage?.visibility = View.VISIBLE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CoursePicItemEntity,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        val activity = activity
        // A destroyed activity is skipped so no picker or removal runs on a screen that is gone;
        // any other activity type ignores the click.
        if (activity != null && !activity.isDestroyed) {
            when (activity) {
                is CourseAddNewActivity -> {
                    when (clickView.id) {
                        R.id.iv_course_pic -> activity.pickThumbPic(position, 0)
                        R.id.iv_delete -> activity.removePic(position, 0)
                    }
                }
                is CourseUpdateActivity -> {
                    when (clickView.id) {
                        R.id.iv_course_pic -> activity.pickCourseImage(position, 0)
                        R.id.iv_delete -> activity.removePicture(position, 0)
                    }
                }
            }
        }
    }

    /**
     * The views found here carry the same ids that onClickView switches on.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        picImage = findViewAndBindClick(R.id.iv_course_pic) as ImageView?
        deleteImage = findViewAndBindClick(R.id.iv_delete) as ImageView?
    }

}
