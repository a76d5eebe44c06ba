/*
 * Pairs a title with a list of VideoData.
 */
package com.lornenex.module.user_space.model

/**
 * list_data defaults to null rather than empty, so null-check it before iterating.
 */
data class VideoListRsp(
    var list_data: MutableList<VideoData>? = null,
    var title: String? = null,
)
