/*
 * Launches SingleCommentPhotoVideoViewActivity with the media list and the start position as
 * extras, under the keys that activity reads back in initData and initViews.
 */
@file:JvmName("SingleCommentPhotoVideoViewActivityKt")

package com.lornenex.common

import android.content.Context
import android.content.Intent
import com.lornenex.baselib.utils.common.PicsVideosData
import java.io.Serializable

fun Context.startSingleCommentPhotoVideoViewActivity(
    picsDatas: MutableList<PicsVideosData>,
    index: Int
) {
    startActivity(
        Intent(
            this,
            SingleCommentPhotoVideoViewActivity::class.java
        ).apply {
            // The cast works only if the runtime list class and its PicsVideosData elements are
            // Serializable.
            putExtra(SingleCommentPhotoVideoViewActivity.DATAS, picsDatas as Serializable)
            putExtra(
                SingleCommentPhotoVideoViewActivity.PIC_INDEX,
                index
            )
        })
}
