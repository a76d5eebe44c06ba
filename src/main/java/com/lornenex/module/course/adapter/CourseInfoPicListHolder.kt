/*
 * Draws one cell of a course picture grid and sends taps on the picture or its delete button back
 * to the hosting screen. onRootViewCreate looks up both views once and registers them for clicks.
 * onBindViewHolder then chooses from the entity what the cell shows. onClickView turns a tap into
 * a call on CourseAddNewActivity or CourseUpdateActivity, passing the cell's position and 1.
 */
package com.lornenex.module.course.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lornenex.baselib.GlideApp
import com.lornenex.module.course.model.CoursePicItemEntity
import com.lornenex.module.course.ui.CourseAddNewActivity
import com.lornenex.module.course.ui.CourseUpdateActivity
import com.lornenex.sporteducation.R
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.AbsViewHolder

class CourseInfoPicListHolder : AbsViewHolder<View, CoursePicItemEntity>() {
    private var picView: ImageView? = null
    private var deleteView: ImageView? = null

    override fun getRootView(): Int {
        return R.layout.item_published_grida
    }

    override fun onRootViewCreate(rootView: View, map: Map<String, Any>?) {
        picView = findViewAndBindClick(R.id.iv_course_pic) as ImageView?
        deleteView = findViewAndBindClick(R.id.iv_delete) as ImageView?
    }

    override fun onBindViewHolder(
        rootView: View,
        data: CoursePicItemEntity,
        position: Int,
        map: Map<String, Any>?
    ) {
        // A cell with neither a file nor a url is the add slot: a centred add icon and no delete
        // button.
        if (data.mPicFile == null && TextUtils.isEmpty(data.mPicUrl)) {
            picView?.run {
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.mipmap.icon_add_image_size)
            }
            deleteView?.visibility = View.GONE
        } else if (data.mPicFile == null && !TextUtils.isEmpty(data.mPicUrl)) {
            picView?.run {
                scaleType = ImageView.ScaleType.CENTER_CROP
                GlideApp.with(rootView.context)
                    .load(data.mPicUrl)
                    .into(this)
            }
            deleteView?.visibility = View.VISIBLE
        } else {
            picView?.run {
                scaleType = ImageView.ScaleType.CENTER_CROP
                GlideApp.with(rootView.context)
                    .load(data.mPicFile)
                    .into(this)
            }
            deleteView?.visibility = View.VISIBLE
        }
    }


    override fun onClickView(
        rootView: View,
        clickView: View,
        data: CoursePicItemEntity,
        position: Int,
        map: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, data, position, map)
        // Taps are ignored when the holder has no activity or the activity is destroyed. A host of
        // any other type ignores them as well.
        val activity: Activity? = activity
        if (activity != null && !activity.isDestroyed) {
            if(activity is CourseAddNewActivity){
                when (clickView.id) {
                    // Both hosts get the same position for a pick and for a delete, but each host
                    // names its methods differently.
                    R.id.iv_course_pic -> activity.pickCoverPic(position,1)
                    R.id.iv_delete -> activity.removePic(position,1)
                    else -> {
                    }
                }
            }else if(activity is CourseUpdateActivity){
                when (clickView.id) {
                    R.id.iv_course_pic -> activity.pickShareImage(position,1)
                    R.id.iv_delete -> activity.removePicture(position,1)
                    else -> {
                    }
                }
            }
        }
    }

}
