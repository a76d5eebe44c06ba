/*
 * Describes one subject entry, with its cover, score, video link and several string flags, all
 * nullable.
 */
package com.lornenex.module.score_entry.model

/**
 * The last two fields are val, so after construction only copy() can give them new values.
 */
data class SubjectData(
    var cover:String?= null,// 课程封面
    var is_add:String?= null,
    var realname:String?= null,
    var score:String?= null,// 课程成绩
    var score_is_select:String?= null,
    var subject:String?= null,// 课程类型
    var subject_id:String?= null,// 课程id
    var submit_is_select:String?= null,
    var video:String?= null,// 视频链接
    var video_is_select:String?= null,

    val sel_status:String?= null,
    val is_show_movie_status:String?= null,
)
