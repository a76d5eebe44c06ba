/*
 * Holds one comment entry with its score, text and media addresses, all as strings.
 */
package com.lornenex.module.course.model

import java.io.Serializable

/**
 * Only url and video_url can be reassigned after construction.
 */
data class PicsData(
    val comment_addtime: String,
    val comment_content: String,
    val comment_ding: String,
    val comment_id: String,
    val package_name: String,
    val score: String,
    val score_name: String,
    var url: String,
    var video_url: String

) : Serializable
