/*
 * Opens the comment media viewer on the given list, starting at one item.
 */
package com.lornenex.common

import android.content.Context
import android.content.Intent
import com.lornenex.baselib.utils.common.PicsVideosData
import java.io.Serializable

//评论图片和视频
fun Context.startCommentPhotoVideoViewActivity(picsDatas:MutableList<PicsVideosData>,index:Int){
    startActivity(Intent(this, CourseCommentPhotoVideoViewActivity::class.java).apply {
        // The list is sent as Serializable, and index becomes position_flag, which selects the
        // item shown first.
        putExtra("picsDatas",picsDatas as Serializable)
        putExtra("position_flag",index)
    })
}
